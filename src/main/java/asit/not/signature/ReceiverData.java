/*
 * Holds what issuing needs for one receiver. The attachment list and the IssueResult are created
 * with the object and handed out by reference, and the seven delivery flags all start false.
 */
package asit.not.signature;

import asit.not.store.address.Adressat;

import java.util.ArrayList;
import java.util.List;

/**
 * One receiver of an issued notification: the addressee, the attachments,
 * the delivery choices and the result of issuing.
 */
public class ReceiverData {

	/**
	 * Stays null until setAdressat is called.
	 */
	private Adressat adressat_ = null;
	/**
	 * This is never null, and since there is no setter, callers fill it through getAttachments.
	 */
	private List attachments_ = new ArrayList();
	/**
	 * It is created up front, so getIssueResult never returns null. DownloadAction reads the
	 * produced documents from it.
	 */
	private IssueResult issueResult_ = new IssueResult();

	private boolean sendPDF_ = false;
	private boolean sendRSa_ = false;
	private boolean sendElectronic_ = false;
	private boolean sendEMail_ = false;
	private boolean sendXml_ = false;
	private boolean sendXsl_ = false;
	private boolean sendHtml_ = false;

	public Adressat getAdressat() {
		return adressat_;
	}

	public void setAdressat(Adressat adressat) {
		adressat_ = adressat;
	}

	public List getAttachments() {
		return attachments_;
	}

	public IssueResult getIssueResult() {
		return issueResult_;
	}

	public boolean isSendPDF() {
		return sendPDF_;
	}

	public void setSendPDF(boolean sendPDF) {
		sendPDF_ = sendPDF;
	}

	public boolean isSendRSa() {
		return sendRSa_;
	}

	public void setSendRSa(boolean sendRSa) {
		sendRSa_ = sendRSa;
	}

	public boolean isSendElectronic() {
		return sendElectronic_;
	}

	public void setSendElectronic(boolean sendElectronic) {
		sendElectronic_ = sendElectronic;
	}

	public boolean isSendEMail() {
		return sendEMail_;
	}

	public void setSendEMail(boolean sendEMail) {
		sendEMail_ = sendEMail;
	}

	public boolean isSendXml() {
		return sendXml_;
	}

	public void setSendXml(boolean sendXml) {
		sendXml_ = sendXml;
	}

	public boolean isSendXsl() {
		return sendXsl_;
	}

	public void setSendXsl(boolean sendXsl) {
		sendXsl_ = sendXsl;
	}

	public boolean isSendHtml() {
		return sendHtml_;
	}

	public void setSendHtml(boolean sendHtml) {
		sendHtml_ = sendHtml;
	}
}
