/*
 * Records the outcome of issuing a notification to one receiver. It holds whether signing and
 * delivery succeeded, the exception of each failed stage, the signed XML, HTML and PDF bytes, and
 * the delivery service's response. IssueHelper writes it in stages and reads isInitialised and
 * isDelivery to decide whether a receiver must be issued again.
 */
package asit.not.signature;

import asit.moa.client.deliver.moazs.DeliveryResponse;

public class IssueResult {
	
	/**
	 * Set true when an issue attempt starts, whatever its outcome.
	 */
	private boolean isInitialised = false;
    
  private boolean delivery = false;
  /**
   * Null both when delivery succeeded and when it was never attempted because signing failed.
   */
  private Exception deliveryException = null;
  
  public boolean isDelivery() {
	  return(delivery);
  }

  public void setDelivery(boolean delivery) {
	  this.delivery = delivery;
  }

  public Exception getDeliveryException() {
	return deliveryException;
  }

  public void setDeliveryException(Exception deliveryException) {
	this.deliveryException = deliveryException;
  }
  
  private boolean signature = false;
  private Exception signatureException = null;
  
  public boolean isSignature() {
	  return(signature);
  }
  
  public void setSignature(boolean signature) {
	  this.signature = signature;
  }
  
  public Exception getSignatureException() {
	return signatureException;
  }

  public void setSignatureException(Exception signatureException) {
	this.signatureException = signatureException;
  }
  
  private byte[] htmlDocument = null;
  /**
   * Stays null unless a PDF was requested and rendering reached that step.
   */
  private byte[] pdfDocument = null;
  
  public byte[] getHtmlDocument() {
	  return(htmlDocument);
  }

  public void setHtmlDocument(byte[] htmlDocument) {
	  this.htmlDocument = htmlDocument;
  }

	public byte[] getPdfDocument() {
		return pdfDocument;
	}
	
	public void setPdfDocument(byte[] pdfDocument) {
		this.pdfDocument = pdfDocument;
	}

	public boolean isInitialised() {
		return isInitialised;
	}

	public void setInitialised(boolean isInitialised) {
		this.isInitialised = isInitialised;
	}
	
	private DeliveryResponse deliveryResponse = null;

	public DeliveryResponse getDeliveryResponse() {
		return deliveryResponse;
	}

	public void setDeliveryResponse(DeliveryResponse deliveryResponse) {
		this.deliveryResponse = deliveryResponse;
	}
	
	private byte[] signedNotification = null;

	public byte[] getSignedNotification() {
		return signedNotification;
	}

	public void setSignedNotification(byte[] signedNotification) {
		this.signedNotification = signedNotification;
	}
	
}
