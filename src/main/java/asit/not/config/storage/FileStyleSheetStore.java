/*
 * Serves the versioned stylesheets kept in a FileStoreConfiguration under "stylesheets" with the
 * ".xsl" suffix. store_.getVersion turns a from/to pair into a version number, and readVersion
 * loads that version's bytes. The returned StyleSheetHistory hands those bytes out either raw or
 * as a stream with placeholders filled by ReplaceHelper, taking the URLs from a FileTemplateStore
 * over the same configuration.
 */
package asit.not.config.storage;

import asit.not.NotificationException;
import asit.not.signature.ReplaceHelper;
import asit.not.store.data.StyleSheetHistory;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

/**
 * The stylesheets of the store: stylesheets/ID.N.xsl.
 */
public class FileStyleSheetStore implements StyleSheetStore {

	private FileStoreConfiguration store_;

	public FileStyleSheetStore(FileStoreConfiguration store) {
		store_ = store;
	}

	public long getLatestHistoryNumber(String action) {
		return store_.getVersion("stylesheets", action, ".xsl", 0, -1);
	}

	public StyleSheetHistory getLatestHistory(String action) throws NotificationException {
		// The range 0 to -1 is the same pair getLatestHistoryNumber uses, so this reads the
		// version that method reports.
		return getHistory(action, 0, -1);
	}

	public StyleSheetHistory getHistory(String action, long from, long to) throws NotificationException {
		// The bytes are read once, here, and every stream the history below makes reads from this
		// same array.
		final byte[] data = store_.readVersion("stylesheets", action, ".xsl",
				store_.getVersion("stylesheets", action, ".xsl", from, to));
		return new StyleSheetHistory() {
			public InputStream getStyleSheetStream() {
				return new ByteArrayInputStream(data);
			}

			/** The stylesheet with %1 replaced by the argument, the Bildmarke and verify URLs filled. */
			public InputStream getStyleSheetStream(String xpath) {
				ReplaceHelper helper = new ReplaceHelper();
				helper.register("1", xpath);
				FileTemplateStore templates = new FileTemplateStore(store_);
				helper.register("BILDMARKEURL", templates.getBildmarkeURL(action, null, null));
				helper.register("VERIFYURL", templates.getVerifyURL(action, null, null));
				try {
					// The bytes are decoded and re-encoded as UTF-8, so the stylesheet has to be
					// stored in UTF-8 for the placeholders to be found and for non-ASCII text to
					// come through unchanged.
					return new ByteArrayInputStream(helper.evaluate(new String(data, "UTF-8")).getBytes("UTF-8"));
				} catch (UnsupportedEncodingException e) {
					// Every Java platform supports UTF-8, so this is not expected to be reached.
					throw new IllegalStateException(e);
				}
			}

			public byte[] getStyleSheetData() {
				return data;
			}
		};
	}
}
