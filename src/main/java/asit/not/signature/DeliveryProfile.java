/*
 * Holds, as one mutable bean, what a single delivery needs: configuration, request, templates,
 * receiver, attachments, rendered outputs and flags for which forms to send.
 * IssueHelper.issueDocument fills every field through the setters and passes the object to
 * NotificationUtils.deliverNotifcation. Nothing in the class checks or links the values.
 */
package asit.not.signature;

import asit.not.config.storage.StoreConfiguration;
import asit.not.person.Adressat;
import asit.not.store.data.Template;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.w3c.dom.Document;

public class DeliveryProfile {

	/**
	 * Fields have package access, so classes in asit.not.signature can read or write them without
	 * going through the accessors.
	 */
	StoreConfiguration config;
	
	HttpServletRequest request;
	
	/**
	 * IssueHelper stores here the empty document the notification template was turned into
	 * elements with. It is not the signed result.
	 */
	Document doc;
	
	/**
	 * Raw bytes of the latest stylesheet history for the template's stylesheet profile, copied
	 * unchanged from its stream.
	 */
	byte[] styleSheetDocument;
	
	Adressat adressat;
	
	/**
	 * A raw list that IssueHelper fills with the receiver's attachments followed by any additional
	 * attachments, in that order.
	 */
	List attachments;
	
	Template template;
	
	String geschaeftsZahl;
	
	boolean sendElectronic;
	
	boolean sendEmail;
	
	String appDeliveryID;
	
	/**
	 * IssueHelper only ever sets "RSa" or "nonRSa" here.
	 */
	String deliveryQuality;
	
	boolean requiresEncryption;
	
	/**
	 * HTML output of the stylesheet transformation, decoded as UTF-8 text.
	 */
	String htmlOs;
	
	/**
	 * Stays null when the receiver did not request a PDF.
	 */
	byte[] pdfDocument;
	
	/**
	 * Unlike the other booleans, the three format flags start as true, so a profile built without
	 * their setters sends XML, XSL and HTML.
	 */
	boolean sendXml = true;
	boolean sendXsl = true;
	boolean sendHtml = true;
	
	public Adressat getAdressat() {
		return adressat;
	}

	public void setAdressat(Adressat adressat) {
		this.adressat = adressat;
	}

	public String getAppDeliveryID() {
		return appDeliveryID;
	}

	public void setAppDeliveryID(String appDeliveryID) {
		this.appDeliveryID = appDeliveryID;
	}

	public List getAttachments() {
		return attachments;
	}

	public void setAttachments(List attachments) {
		this.attachments = attachments;
	}

	public StoreConfiguration getConfig() {
		return config;
	}

	public void setConfig(StoreConfiguration config) {
		this.config = config;
	}

	public String getDeliveryQuality() {
		return deliveryQuality;
	}

	public void setDeliveryQuality(String deliveryQuality) {
		this.deliveryQuality = deliveryQuality;
	}

	public Document getDoc() {
		return doc;
	}

	public void setDoc(Document doc) {
		this.doc = doc;
	}

	public String getGeschaeftsZahl() {
		return geschaeftsZahl;
	}

	public void setGeschaeftsZahl(String geschaeftsZahl) {
		this.geschaeftsZahl = geschaeftsZahl;
	}

	public String getHtmlOs() {
		return htmlOs;
	}

	public void setHtmlOs(String htmlOs) {
		this.htmlOs = htmlOs;
	}

	public byte[] getPdfDocument() {
		return pdfDocument;
	}

	public void setPdfDocument(byte[] pdfDocument) {
		this.pdfDocument = pdfDocument;
	}

	public HttpServletRequest getRequest() {
		return request;
	}

	public void setRequest(HttpServletRequest request) {
		this.request = request;
	}

	public boolean isRequiresEncryption() {
		return requiresEncryption;
	}

	public void setRequiresEncryption(boolean requiresEncryption) {
		this.requiresEncryption = requiresEncryption;
	}

	public boolean isSendElectronic() {
		return sendElectronic;
	}

	public void setSendElectronic(boolean sendElectronic) {
		this.sendElectronic = sendElectronic;
	}

	public boolean isSendEmail() {
		return sendEmail;
	}

	public void setSendEmail(boolean sendEmail) {
		this.sendEmail = sendEmail;
	}

	public byte[] getStyleSheetDocument() {
		return styleSheetDocument;
	}

	public void setStyleSheetDocument(byte[] styleSheetDocument) {
		this.styleSheetDocument = styleSheetDocument;
	}

	public Template getTemplate() {
		return template;
	}

	public void setTemplate(Template template) {
		this.template = template;
	}

	public boolean isSendHtml() {
		return sendHtml;
	}

	public void setSendHtml(boolean sendHtml) {
		this.sendHtml = sendHtml;
	}

	public boolean isSendXml() {
		return sendXml;
	}

	public void setSendXml(boolean sendXml) {
		this.sendXml = sendXml;
	}

	public boolean isSendXsl() {
		return sendXsl;
	}

	public void setSendXsl(boolean sendXsl) {
		this.sendXsl = sendXsl;
	}
	
}
