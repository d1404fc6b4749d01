/*
 * Stand-in for iaik.ixsil.core.Signer of IAIK IXSIL (not served): creates an
 * XML signature at a position of a document; the work is done by Apache Santuario.
 */
package iaik.ixsil.core;

import iaik.ixsil.util.URI;

import org.w3c.dom.Document;

public class Signer {

  private Document doc_;
  private SignerSignature signature_;

  public Signer(Document doc, URI baseURI, Position position) {
    doc_ = doc;
    signature_ = new SignerSignature(doc, position);
  }

  public SignerSignature getSignature() {
    return signature_;
  }

  public Document toDocument() {
    return doc_;
  }
}
