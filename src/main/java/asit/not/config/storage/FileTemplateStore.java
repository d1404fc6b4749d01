/*
 * Gives access to the versioned templates kept under "templates" with ".xml" in a
 * FileStoreConfiguration, and to two URLs from its settings. getLatestHistory asks for the newest
 * number and then reads that version. getTemplate only checks that some version exists before it
 * wraps the name in a FileTemplate.
 */
package asit.not.config.storage;

import asit.not.NotificationException;
import asit.not.store.data.Template;
import asit.not.store.data.TemplateHistory;

/**
 * The templates of the store: templates/NAME.N.xml.
 */
public class FileTemplateStore implements TemplateStore {

	private FileStoreConfiguration store_;

	public FileTemplateStore(FileStoreConfiguration store) {
		store_ = store;
	}

	public TemplateHistory getLatestHistory(String name) throws NotificationException {
		return getHistory(name, getLatestHistoryNumber(name));
	}

	public long getLatestHistoryNumber(String name) {
		return store_.getVersion("templates", name, ".xml", 0, -1);
	}

	public TemplateHistory getHistory(String name, long number) throws NotificationException {
		final byte[] data = store_.readVersion("templates", name, ".xml", number);
		return new TemplateHistory() {
			public byte[] getTemplateData() {
				return data;
			}
		};
	}

	public Template getTemplate(String name) throws NotificationException {
		// A version number of -1 is taken to mean that nothing is stored under the name. A null
		// name is refused before it reaches the store.
		if (name == null || getLatestHistoryNumber(name) == -1)
			throw new NotificationException("Unbekannte Vorlage: " + name);
		return new FileTemplate(store_, name);
	}

	/**
	 * All three arguments are ignored, so every template gets the same URL.
	 */
	public String getBildmarkeURL(String name, String ontologyUri, String bmKey) {
		return store_.getSetting("bildmarke.url");
	}

	public String getVerifyURL(String name, String ontologyUri, String bmKey) {
		// The name is appended to the setting's value with no separator: the setting "x/verify/"
		// and the name "abc" give "x/verify/abc".
		return store_.getSetting("verify.url") + name;
	}
}
