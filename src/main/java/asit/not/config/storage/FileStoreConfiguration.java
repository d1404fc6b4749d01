/*
 * Loads the store folder's settings once, at construction, and serves them to the rest of the
 * program. The one object answers as the store configuration, the authority store, the authority,
 * its latest history and the options, so all of these read the same settings. The template and
 * stylesheet stores are built new on each call and get this object back. They use getFile,
 * getVersion and readVersion to find and load the numbered files. A version is found by listing
 * the folder and keeping the highest number in a range, and is then read by building the file name
 * from that number.
 */
package asit.not.config.storage;

import asit.not.NotificationException;
import asit.not.store.auth.Authority;
import asit.not.store.auth.AuthorityHistory;
import asit.not.store.auth.Options;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

import javax.servlet.ServletContext;

/**
 * The store, kept in a folder: the settings (store.properties), the authority's
 * certificate, and numbered versions of the templates (templates/NAME.N.xml)
 * and stylesheets (stylesheets/ID.N.xsl).
 */
public class FileStoreConfiguration implements StoreConfiguration, AuthorityStore, Authority, AuthorityHistory, Options {

	private File dir_;
	private Properties settings_ = new Properties();

	/**
	 * A missing folder, a missing file or a parse error all become a NotificationException that
	 * names the folder. The finally block closes the stream even when load fails.
	 */
	public FileStoreConfiguration(File dir) throws NotificationException {
		dir_ = dir;
		try {
			InputStream is = new FileInputStream(new File(dir, "store.properties"));
			try {
				settings_.load(is);
			} finally {
				is.close();
			}
		} catch (Exception e) {
			throw new NotificationException("Store settings not readable in " + dir, e);
		}
	}

	/**
	 * Returns the store of the web application, its folder WEB-INF/store.
	 */
	public static FileStoreConfiguration getInstance(ServletContext context) throws NotificationException {
		// Each call builds a new object and reads store.properties again, so a change on disk
		// shows up in the next request that calls this.
		return new FileStoreConfiguration(new File(context.getRealPath("/WEB-INF/store")));
	}

	public TemplateStore getTemplateStore() {
		return new FileTemplateStore(this);
	}

	public StyleSheetStore getStyleSheetStore() {
		return new FileStyleSheetStore(this);
	}

	public AuthorityStore getAuthorityStore() {
		return this;
	}

	public AuthorityHistory getLatestAuthorityHistory() {
		return this;
	}

	public Authority getAuthority() {
		return this;
	}

	public Options getOptions() {
		return this;
	}

	public String getVollerName() {
		return getSetting("authority.name");
	}

	public String getVerwaltungsEinheit() {
		return getSetting("authority.unit");
	}

	public String getEmailAdresse() {
		return getSetting("authority.email");
	}

	public String getMailHost() {
		return getSetting("mail.host");
	}

	public int getMailPort() {
		// Integer.parseInt throws NumberFormatException when mail.port is missing or is not a
		// decimal number.
		return Integer.parseInt(getSetting("mail.port"));
	}

	public String getSetting(String key) {
		return settings_.getProperty(key);
	}

	/**
	 * The name may include a subfolder, as in "stylesheets/x.3.xsl", and is resolved against the
	 * store folder.
	 */
	public File getFile(String name) {
		return new File(dir_, name);
	}

	/**
	 * Returns the newest version n of folder/name.n.ext with from <= n <= to
	 * (to = -1: no upper bound), or -1 when there is none.
	 */
	long getVersion(String folder, String name, String ext, long from, long to) {
		// Parsed versions are never negative, so -1 can only mean that nothing matched.
		long found = -1;
		// File.list returns null when the folder does not exist, and the loop condition then skips
		// the loop, giving -1.
		String[] files = getFile(folder).list();
		for (int i = 0; files != null && i < files.length; i++) {
			// ext carries its own dot, as ".xsl". Example: name "x", file "x.3.xsl": it starts
			// with "x.", ends with ".xsl", and its length 7 exceeds 1 + 4, so the substring from 2
			// to 3 is "3". "x.xsl" fails the length test, and "xy.3.xsl" fails the prefix.
			if (files[i].startsWith(name + ".") && files[i].endsWith(ext) && files[i].length() > name.length() + ext.length()) {
				String n = files[i].substring(name.length() + 1, files[i].length() - ext.length());
				// The regex rejects "1.2", signs and empty strings. A digit string longer than a
				// long can hold still makes parseLong throw NumberFormatException.
				if (n.matches("[0-9]+")) {
					long v = Long.parseLong(n);
					// Example with versions 1, 3 and 5: from 2 and to 4 leave only 3. From 0 and
					// to -1 give 5. From 6 and to -1 match nothing, so the result stays -1.
					if (v >= from && (to == -1 || v <= to) && v > found)
						found = v;
				}
			}
		}
		return found;
	}

	byte[] readVersion(String folder, String name, String ext, long version) throws NotificationException {
		try {
			// The file name is built as folder/name.version.ext. A version of -1 names a file that
			// is not there, so the error message reads "Version -1".
			InputStream is = new FileInputStream(getFile(folder + "/" + name + "." + version + ext));
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			try {
				asit.common.Utils.dumpInputOutputStream(is, bos);
			} finally {
				is.close();
			}
			// The whole file is held in memory.
			return bos.toByteArray();
		} catch (Exception e) {
			throw new NotificationException("Nicht im Speicher: " + folder + "/" + name + " (Version " + version + ")", e);
		}
	}
}
