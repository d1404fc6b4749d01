/*
 * Describes one referenced file for an XML signature manifest and builds its dsig:Reference
 * element, with a SHA-1 digest method and a Base64 digest value. Setting the element data computes
 * that digest, so setElementData or setDigest must run before getElement.
 */
package asit.not.signature;

import iaik.utils.Util;

import java.security.MessageDigest;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ManifestElement {

	private String digest;
	private byte[] elementData;
	private String fileName;
	/**
	 * Stays -1 unless set, which yields the Id "reference-1--1".
	 */
	private int referenceNumber = -1;
	private String mimeType;
	
	/**
	 * The Id joins a fixed prefix with the reference number, so 3 gives "reference-1-3", and the
	 * file name becomes the URI. The mime type is not written into the element.
	 */
	public Element getElement(Document document) {
		Element reference = document.createElement("dsig:Reference");
		reference.setAttribute("Id", "reference-1-" + referenceNumber);
		reference.setAttribute("URI", fileName);
		
		Element digestMethod = document.createElement("dsig:DigestMethod");
		digestMethod.setAttribute("Algorithm", "http://www.w3.org/2000/09/xmldsig#sha1");
		reference.appendChild(digestMethod);
		
		Element digestValue = document.createElement("dsig:DigestValue");
		digestValue.appendChild(document.createTextNode(digest));
		reference.appendChild(digestValue);
		
		return(reference);
	}

	/**
	 * @return Returns the digest.
	 */
	public String getDigest() {
		return digest;
	}
	/**
	 * @param digest The digest to set.
	 */
	public void setDigest(String digest) {
		// A digest set here is replaced by the next setElementData call, and a digest set later
		// replaces the computed value.
		this.digest = digest;
	}
	/**
	 * @return Returns the elementData.
	 */
	public byte[] getElementData() {
		return elementData;
	}
	/**
	 * @param elementData The elementData to set.
	 */
	public void setElementData(byte[] elementData) {
		// The digest is recomputed on every call. If the SHA algorithm is unavailable, the stack
		// trace is printed and the previous digest is kept, while the new data is already stored.
		this.elementData = elementData;
		
		MessageDigest messageDigest;
		try {
			messageDigest = MessageDigest.getInstance("SHA");
			byte[] digest = messageDigest.digest(elementData);
			this.digest = new String(Util.Base64Encode(digest));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * @return Returns the fileName.
	 */
	public String getFileName() {
		return fileName;
	}
	/**
	 * @param fileName The fileName to set.
	 */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	/**
	 * @return Returns the referenceNumber.
	 */
	public int getReferenceNumber() {
		return referenceNumber;
	}
	/**
	 * @param referenceNumber The referenceNumber to set.
	 */
	public void setReferenceNumber(int referenceNumber) {
		this.referenceNumber = referenceNumber;
	}

	public String getMimeType() {
		return mimeType;
	}

	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}
}
