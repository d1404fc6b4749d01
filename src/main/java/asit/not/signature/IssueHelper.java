/*
 * Signs a notification for one receiver and renders it to HTML, and optionally to PDF, through the
 * template's latest stylesheet. It then hands the result to the delivery service and records each
 * outcome in the receiver's IssueResult. issueDocument runs two stages in order, signing and
 * rendering and then delivery, and a failure in the first stage ends the call before delivery is
 * tried. Exceptions inside both stages are caught and stored on the IssueResult instead of being
 * thrown. getDocuments keeps a per-session list under the attribute "issue_list".
 */
package asit.not.signature;

import asit.common.Utils;
import asit.moa.client.deliver.moazs.DeliveryResponse;
import asit.moa.client.deliver.moazs.ErrorDeliveryResponse;
import asit.not.NotificationException;
import asit.not.config.storage.StoreConfiguration;
import asit.not.pdf.PDFConverter;
import asit.not.person.Adressat;
import asit.not.store.data.Attachment;
import asit.not.store.data.StyleSheetHistory;
import asit.not.template.DefaultTextElementFactory;
import asit.not.template.Template;
import asit.not.template.TextElementFactory;

import iaik.utils.Util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

public class IssueHelper {

	/**
	 * A receiver already marked as delivered is skipped. One whose earlier attempt failed is
	 * processed again, because only the delivery flag blocks a rerun.
	 */
	public static void issueDocument(
			StoreConfiguration config,
			ReceiverData receiverData,
			String appDeliveryId,
			Template jTemplate,
			asit.not.store.data.Template moaTemplate,
			InputStream documentsFile,
			HttpServletRequest request,
			List additionalAttachments) throws NotificationException {
		// The empty document is created before the already-delivered check, so a parser
		// configuration error is thrown even for a receiver that would be skipped.
		Document dom = null;
		try {
			dom = Utils.createEmptyDocument(true);
		} catch (ParserConfigurationException e2) {
			throw new NotificationException(e2);
		}
		
		if(receiverData.getIssueResult().isInitialised() && receiverData.getIssueResult().isDelivery()) {
			// already delivered, do not issue again
			return;
		}else {
			// The initialised flag is set at the start of each attempt, not on success, so it only
			// marks that issuing was tried.
			receiverData.getIssueResult().setInitialised(true);
		}
		DeliveryResponse res = null;
		
		// byteos collects the HTML result, which is read again after this try block to fill the
		// delivery profile's HTML text.
		ByteArrayOutputStream byteos = new ByteArrayOutputStream();
		byte[] pdfDocument = null;
		Document signedDoc;
		
		try {
			// The mode is set on the shared factory singleton before the template is rendered, so
			// it affects every user of that instance.
			DefaultTextElementFactory.getInstance().setMode(TextElementFactory.ISSUE_MODE);
			
			// Signatur
			Attachment[] attachments = new Attachment[receiverData
					.getAttachments().size()];
			// Copies the receiver's raw attachment list into a typed array for the template. An
			// element that is not an Attachment fails the cast and is recorded as a signature
			// error.
			for (int i = 0; i < attachments.length; i++) {
				attachments[i] = (Attachment) receiverData.getAttachments()
						.get(i);
			}
			jTemplate.setAttachments(attachments);
			signedDoc = NotificationUtils.signNotification(config, request, moaTemplate, receiverData.getAttachments(),
						jTemplate.toElement(dom), jTemplate);
			ByteArrayOutputStream byteos2 = new ByteArrayOutputStream();
			Utils.serializeElement(signedDoc.getDocumentElement(), byteos2);
			receiverData.getIssueResult().setSignedNotification(byteos2.toByteArray());
			receiverData.getIssueResult().setSignature(true);
			receiverData.getIssueResult().setSignatureException(null);
			
			// The stylesheet stream is given the Base64 text of the serialized signed document.
			// The transformer then applies that stylesheet to the same serialized bytes.
			String templateId = moaTemplate.getStyleSheetProfile().getId();
			StyleSheetHistory history = config.getStyleSheetStore().getLatestHistory(templateId);
			ByteArrayOutputStream xslByteos = new ByteArrayOutputStream();
			Utils.serializeElement(signedDoc.getDocumentElement(), xslByteos);
			TransformerFactory tFactory = TransformerFactory.newInstance();
			Transformer transformer = tFactory
									.newTransformer(new javax.xml.transform.stream.StreamSource(
															history.getStyleSheetStream(
																new String(Util.Base64Encode(xslByteos.toByteArray())))));

			StreamResult result = new StreamResult(byteos);
					transformer.transform(
							new StreamSource(
									new ByteArrayInputStream(xslByteos.toByteArray())), result);
					receiverData.getIssueResult().setHtmlDocument(byteos.toByteArray());
					// The HTML result is parsed back as XML and serialized again. A parse failure
					// here also ends up in the signature error path below.
					Document htmlDoc = Utils.readDocFromIsNS(new ByteArrayInputStream(byteos.toByteArray()));
					ByteArrayOutputStream htmlByteos = new ByteArrayOutputStream();
					Utils.serializeElement(htmlDoc.getDocumentElement(), htmlByteos);

					// PDF erzeugen
					if(receiverData.isSendPDF()) {
						PDFConverter converter = new PDFConverter();
						// The PDF is built from the signed XML bytes and the caller's
						// documentsFile stream, not from the HTML output.
						pdfDocument = converter.transform(new ByteArrayInputStream(xslByteos.toByteArray()), documentsFile);
						receiverData.getIssueResult().setPdfDocument(pdfDocument);
					}
			
		}catch(Exception ex) {
			ex.printStackTrace();
			// Any failure in signing or rendering marks both signature and delivery as failed. The
			// delivery exception is cleared because delivery was never attempted.
			receiverData.getIssueResult().setSignature(false);
			receiverData.getIssueResult().setSignatureException(ex);
			receiverData.getIssueResult().setDelivery(false);
			receiverData.getIssueResult().setDeliveryException(null);
			return;
		}
		Adressat adressat = new Adressat();
		adressat.doImport(receiverData.getAdressat());
		String gz = jTemplate.getGeschaeftsZahl();
		
		try {
			// Working on a copy means adding the additional attachments leaves the receiver's own
			// list unchanged.
			List attachments = new ArrayList(receiverData.getAttachments());
			if(additionalAttachments != null) {
				attachments.addAll(additionalAttachments);
			}
			String templateId = moaTemplate.getStyleSheetProfile().getId();
			StyleSheetHistory history = config.getStyleSheetStore().getLatestHistory(templateId);
			// Stylesheet dem Zustellprofil hinzufügen
			ByteArrayOutputStream templateOS = new ByteArrayOutputStream();
			Utils.dumpInputOutputStream(history.getStyleSheetStream(), templateOS);
			// For example, a receiver with isSendRSa true yields "RSa", and false yields "nonRSa".
			String deliveryQuality = (receiverData.isSendRSa() ? "RSa" : "nonRSa"); 
			
			DeliveryProfile dprofile = new DeliveryProfile();
			dprofile.setConfig(config);
			dprofile.setRequest(request);
			dprofile.setDoc(dom);
			dprofile.setStyleSheetDocument(templateOS.toByteArray());
			dprofile.setAdressat(adressat);
			dprofile.setAttachments(attachments);
			dprofile.setTemplate(moaTemplate);
			dprofile.setGeschaeftsZahl(gz);
			dprofile.setSendElectronic(receiverData.isSendElectronic());
			dprofile.setSendEmail(receiverData.isSendEMail());
			dprofile.setAppDeliveryID(appDeliveryId);
			dprofile.setDeliveryQuality(deliveryQuality);
			dprofile.setRequiresEncryption(false);
			// The HTML bytes from the rendering stage are decoded as UTF-8 text.
			dprofile.setHtmlOs(byteos.toString("UTF-8"));
			dprofile.setPdfDocument(pdfDocument);
			dprofile.setSendXml(receiverData.isSendXml());
			dprofile.setSendXsl(receiverData.isSendXsl());
			dprofile.setSendHtml(receiverData.isSendHtml());
			res = NotificationUtils.deliverNotifcation(dprofile);
			// Antwort
			if(
					res != null 
					&& "Error".equals(res.getType())) {
				// A response of type "Error" is turned into an exception, so the catch below
				// records it as a delivery failure with its code and text. A null response falls
				// through and counts as delivered.
				ErrorDeliveryResponse errorRes = (ErrorDeliveryResponse)res;
				throw new Exception("Fehler bei der Zustellung: " + errorRes.getCode() + " / " + errorRes.getText());
			}
			// Success clears any exception left by an earlier failed attempt and stores the
			// service response.
			receiverData.getIssueResult().setDelivery(true);
			receiverData.getIssueResult().setDeliveryException(null);
			receiverData.getIssueResult().setDeliveryResponse(res);
		}catch(Exception ex) {
			ex.printStackTrace();
			// A delivery failure leaves the signature results from the first stage in place.
			receiverData.getIssueResult().setDelivery(false);
			receiverData.getIssueResult().setDeliveryException(ex);
			return;
		}
		
		ByteArrayOutputStream docAsByteArray = new ByteArrayOutputStream();
		try {
			Utils.serializeDocument(signedDoc, docAsByteArray);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the session's issue list, creating and storing an empty list on first use so later
	 * calls in the same session get the same instance. getSession() with no argument creates a
	 * session if none exists.
	 */
	public static List getDocuments(HttpServletRequest request) {
		List list = (List)request.getSession().getAttribute("issue_list");
		if(list == null) {
			list = new ArrayList();
			request.getSession().setAttribute("issue_list", list);
		}
		
		return list;
	}
	
	private static Logger log_ = Logger.getLogger(IssueHelper.class);

}
