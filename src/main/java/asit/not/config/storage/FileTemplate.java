package asit.not.config.storage;

import asit.moa.client.deliver.moazs.MOAZSClient;
import asit.moa.client.verify.VerifySignatureClient;
import asit.not.store.data.Template;
import asit.not.store.profile.MOASPProfile;
import asit.not.store.profile.MOASSProfile;
import asit.not.store.profile.MOAZSProfile;
import asit.not.store.profile.SignatureProfile;
import asit.not.store.profile.StyleSheetProfile;
import asit.not.store.profile.VerificationProfile;

import iaik.x509.X509Certificate;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * A template of the store with its profiles: its stylesheet has the template's
 * name, it is verified against the authority's certificate and delivered into
 * the outbox of the settings.
 */
public class FileTemplate implements Template, StyleSheetProfile, VerificationProfile, MOASPProfile,
		SignatureProfile, MOAZSProfile {

	private FileStoreConfiguration store_;
	private String name_;

	public FileTemplate(FileStoreConfiguration store, String name) {
		store_ = store;
		name_ = name;
	}

	public String getName() {
		return name_;
	}

	public String getVerfahrensID() {
		return store_.getSetting(name_ + ".verfahrensid");
	}

	public StyleSheetProfile getStyleSheetProfile() {
		return this;
	}

	public String getId() {
		return name_;
	}

	public VerificationProfile getVerificationProfile() {
		return this;
	}

	/** @return the authority's certificate, or null when it is not readable */
	public X509Certificate getCertificate() {
		try {
			InputStream is = new FileInputStream(store_.getFile(store_.getSetting("certificate")));
			try {
				return new X509Certificate(is);
			} finally {
				is.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public MOASPProfile getMoaspProfile() {
		return this;
	}

	public VerifySignatureClient getMOASPClient() {
		return new VerifySignatureClient();
	}

	public SignatureProfile getSignatureProfile() {
		return this;
	}

	/** @return null: notifications are signed by Reconstruction, not by MOA-SS */
	public MOASSProfile getMoassProfile() {
		return null;
	}

	public MOAZSProfile getMoazsProfile() {
		return this;
	}

	public MOAZSClient getMOAZSClient() {
		return new MOAZSClient(new File(store_.getSetting("outbox")));
	}

	public String getSenderProfile() {
		return store_.getSetting("zs.senderprofile");
	}

	public String getKeyIdentifier() {
		return store_.getSetting("zs.keyidentifier");
	}
}
