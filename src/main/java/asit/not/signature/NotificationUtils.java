/*
 * Builds a signed notification and delivers it. signNotification makes the notification the root
 * of its owner document, lists each attachment in a manifest and lets Reconstruction sign it. The
 * signed result then replaces that root. deliverNotifcation gathers the chosen renderings and the
 * attachments into one table of names to bytes and passes that same table to MOA-ZS, to sendEmail
 * or to both.
 */
package asit.not.signature;

import asit.common.Utils;
import asit.moa.client.deliver.moazs.DeliveryResponse;
import asit.not.config.storage.StoreConfiguration;
import asit.not.store.auth.Options;
import asit.not.store.data.Attachment;
import asit.not.store.data.Template;
import asit.not.store.profile.MOAZSProfile;

import iaik.ixsil.algorithms.Transform;
import iaik.ixsil.algorithms.TransformImplCanonicalXML;
import iaik.ixsil.algorithms.TransformImplEnvelopedSignature;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.TimeZone;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.util.ByteArrayDataSource;
import javax.activation.DataHandler;
import javax.servlet.http.HttpServletRequest;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Signs and delivers notifications.
 */
public class NotificationUtils {

	/**
	 * These are fixed ids for the signature, its reference, the signed properties and the
	 * manifest, and every notification signed here gets the same ones.
	 */
	public static final String SIGNATURE_ID = "signature-1-1";
	public static final String REFERENCE_ID = "reference-1-1";
	public static final String SIGNED_PROPERTIES_ID = "etsi-signedproperties-1-1";
	public static final String MANIFEST_ID = "dsig-manifest-1-1";
	/**
	 * Path of the element that receives the signature, as passed to Reconstruction.
	 */
	public static final String SIGNATURE_PATH = "/b:Bescheid/b:Signatur";

	/**
	 * Appends the notification to its document and signs it, signing time now.
	 * @return the document, holding the signed notification
	 */
	public static Document signNotification(StoreConfiguration config, HttpServletRequest request,
			Template moaTemplate, List attachments, Element notification,
			asit.not.template.Template jTemplate) throws Exception {
		// The pattern writes a literal Z, so the zone has to be UTC (next line), or local time
		// would be labelled as UTC. A signing at 14:05:09 UTC ends in "T14:05:09Z".
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		return signNotification(notification, moaTemplate, attachments, format.format(new Date()));
	}

	/**
	 * Appends the notification to its document and signs it with the given
	 * signing time: the XAdES signature goes to b:Signatur, the attachments
	 * into its manifest.
	 * @return the document, holding the signed notification
	 */
	public static Document signNotification(Element notification, Template moaTemplate,
			List attachments, String signingTime) throws Exception {
		Document doc = notification.getOwnerDocument();
		// appendChild makes the element the document's root. DOM allows only one root element, so
		// this requires a document that has no root yet.
		doc.appendChild(notification);
		List manifest = new ArrayList();
		for (int i = 0; i < attachments.size(); i++) {
			Attachment attachment = (Attachment) attachments.get(i);
			ManifestElement elem = new ManifestElement();
			elem.setFileName(attachment.getFileName());
			elem.setMimeType(attachment.getMimeType());
			// References are numbered from 2, so the attachments at index 0 and 1 get numbers 2
			// and 3.
			elem.setReferenceNumber(i + 2);
			elem.setElementData(attachment.getFileData());
			manifest.add(elem);
		}
		// The transforms run in order: the enveloped-signature transform leaves the signature out
		// of what is digested, and canonical XML then normalises the rest.
		Transform[] transforms = new Transform[] {
				new TransformImplEnvelopedSignature(), new TransformImplCanonicalXML()};
		// With a FileTemplate the certificate is null when its file can't be read, and that null
		// is passed on as it is.
		Document signed = Reconstruction.generateNotificationSignature(doc, SIGNATURE_ID, REFERENCE_ID,
				SIGNED_PROPERTIES_ID, signingTime, transforms, SIGNATURE_PATH, 0,
				moaTemplate.getVerificationProfile().getCertificate(), manifest, MANIFEST_ID);
		// The signed result belongs to another document, so its root is deep-imported into doc and
		// put in place of the unsigned notification; the caller's Document object stays the one
		// returned.
		doc.replaceChild(doc.importNode(signed.getDocumentElement(), true), notification);
		return doc;
	}

	/**
	 * Delivers the signed notification, electronically through MOA-ZS and/or by e-mail.
	 * @return the answer of MOA-ZS, or null when not delivered electronically
	 */
	public static DeliveryResponse deliverNotifcation(DeliveryProfile profile) throws Exception {
		// The keys become the file names in MOA-ZS and in the mail. An attachment named like a
		// rendering, such as "bescheid.xml", overwrites that rendering. Hashtable refuses null
		// keys and values, so an attachment without a name or data makes put throw.
		Hashtable documents = new Hashtable();
		if (profile.isSendXml()) {
			ByteArrayOutputStream xml = new ByteArrayOutputStream();
			Utils.serializeDocument(profile.getDoc(), xml);
			documents.put("bescheid.xml", xml.toByteArray());
		}
		if (profile.isSendXsl())
			documents.put("bescheid.xsl", profile.getStyleSheetDocument());
		if (profile.isSendHtml())
			documents.put("bescheid.html", profile.getHtmlOs().getBytes("UTF-8"));
		// The PDF goes out whenever one exists, while the other renderings each need their own
		// flag.
		if (profile.getPdfDocument() != null)
			documents.put("bescheid.pdf", profile.getPdfDocument());
		for (int i = 0; profile.getAttachments() != null && i < profile.getAttachments().size(); i++) {
			Attachment attachment = (Attachment) profile.getAttachments().get(i);
			documents.put(attachment.getFileName(), attachment.getFileData());
		}
		DeliveryResponse res = null;
		if (profile.isSendElectronic()) {
			// The MOA-ZS profile is reached through the template's signature profile. With a
			// FileTemplate that profile is the template itself, and its client writes into the
			// configured outbox.
			MOAZSProfile zs = profile.getTemplate().getSignatureProfile().getMoazsProfile();
			res = zs.getMOAZSClient().deliver(zs.getSenderProfile(), profile.getAppDeliveryID(),
					profile.getGeschaeftsZahl(), profile.getDeliveryQuality(),
					profile.getAdressat().convertToZuseAdressat(), documents);
		}
		// The e-mail is sent after the electronic delivery and independently of it. If both are
		// chosen and the mail fails, the MOA-ZS delivery has already happened.
		if (profile.isSendEmail())
			sendEmail(profile, documents);
		return res;
	}

	private static void sendEmail(DeliveryProfile profile, Hashtable documents) throws Exception {
		// The SMTP host and port come from the authority's options, while the sender address below
		// comes from the latest authority history.
		Options options = profile.getConfig().getAuthorityStore().getAuthority().getOptions();
		Properties props = new Properties();
		props.put("mail.smtp.host", options.getMailHost());
		props.put("mail.smtp.port", String.valueOf(options.getMailPort()));
		MimeMessage msg = new MimeMessage(Session.getInstance(props));
		msg.setFrom(new InternetAddress(
				profile.getConfig().getAuthorityStore().getLatestAuthorityHistory().getEmailAdresse()));
		// InternetAddress.parse accepts a comma-separated list, so one string can hold several
		// recipients.
		msg.setRecipients(Message.RecipientType.TO, InternetAddress.parse(profile.getAdressat().getInternetAdress()));
		msg.setSubject("Bescheid " + profile.getGeschaeftsZahl(), "UTF-8");
		MimeMultipart content = new MimeMultipart();
		MimeBodyPart text = new MimeBodyPart();
		text.setText("Sehr geehrte Damen und Herren,\n\nim Anhang erhalten Sie den Bescheid "
				+ profile.getGeschaeftsZahl() + ".\n", "UTF-8");
		content.addBodyPart(text);
		// A Hashtable enumerates in no fixed order, so the order of the attachments in the mail is
		// not fixed either. Each document is sent as application/octet-stream.
		for (Enumeration e = documents.keys(); e.hasMoreElements();) {
			String name = (String) e.nextElement();
			MimeBodyPart part = new MimeBodyPart();
			part.setDataHandler(new DataHandler(
					new ByteArrayDataSource((byte[]) documents.get(name), "application/octet-stream")));
			part.setFileName(name);
			content.addBodyPart(part);
		}
		msg.setContent(content);
		Transport.send(msg);
	}
}
