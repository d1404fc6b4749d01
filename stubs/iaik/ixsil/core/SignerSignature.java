/*
 * Stand-in for iaik.ixsil.core.SignerSignature of IAIK IXSIL (not served):
 * builds and signs the XMLDSig signature with Apache Santuario.
 */
package iaik.ixsil.core;

import iaik.ixsil.algorithms.Transform;
import iaik.ixsil.keyinfo.KeyManagerImpl;
import iaik.ixsil.keyinfo.x509.KeyProviderImplX509Data;
import iaik.ixsil.keyinfo.x509.X509Data;
import iaik.x509.X509Certificate;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.xml.security.Init;
import org.apache.xml.security.signature.ObjectContainer;
import org.apache.xml.security.signature.XMLSignature;
import org.apache.xml.security.transforms.Transforms;
import org.apache.xml.security.utils.Constants;
import org.apache.xml.security.utils.ElementProxy;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class SignerSignature {

  private Document doc_;
  private Position position_;
  private SignerSignedInfo signedInfo_ = new SignerSignedInfo();
  private Vector objects_ = new Vector();
  private KeyManagerImpl keyManager_;

  SignerSignature(Document doc, Position position) {
    doc_ = doc;
    position_ = position;
  }

  public SignerSignedInfo getSignerSignedInfo() {
    return signedInfo_;
  }

  public void setKeyManager(KeyManagerImpl keyManager) {
    keyManager_ = keyManager;
  }

  public Object createObject(Element content) {
    return new Object(content);
  }

  public void addObject(Object object) {
    objects_.add(object);
  }

  public void sign() throws Exception {
    Init.init();
    ElementProxy.setDefaultPrefix(Constants.SignatureSpecNS, "dsig");
    XMLSignature sig = new XMLSignature(doc_, null, signedInfo_.signatureAlgorithm_.getURI(),
        signedInfo_.canonicalization_.getURI());
    position_.insert(doc_, sig.getElement());
    for (int i = 0; i < objects_.size(); i++) {
      Object o = (Object) objects_.get(i);
      ObjectContainer container = new ObjectContainer(doc_);
      container.appendChild(doc_.importNode(o.getContent(), true));
      if (o.getId() != null) container.setId(o.getId());
      sig.appendObject(container);
    }
    Hashtable explicitData = new Hashtable();
    for (int i = 0; i < signedInfo_.references_.size(); i++) {
      SignerReference ref = (SignerReference) signedInfo_.references_.get(i);
      Transforms transforms = null;
      if (!ref.transforms_.isEmpty()) {
        transforms = new Transforms(doc_);
        for (int t = 0; t < ref.transforms_.size(); t++) {
          transforms.addTransform(((Transform) ref.transforms_.get(t)).getURI());
        }
      }
      if (ref.explicitData_ != null) explicitData.put(ref.uri_.toString(), ref.explicitData_);
      sig.addDocument(ref.uri_.toString(), transforms, ref.digestAlgorithm_.getURI(), ref.id_,
          ref.type_ == null ? null : ref.type_.toString());
    }
    sig.addResourceResolver(new ReferenceResolver(explicitData));
    if (keyManager_ != null) {
      CertificateFactory cf = CertificateFactory.getInstance("X.509");
      for (int p = 0; p < keyManager_.getKeyProviders().size(); p++) {
        Vector data = ((KeyProviderImplX509Data) keyManager_.getKeyProviders().get(p)).getX509Data();
        for (int d = 0; d < data.size(); d++) {
          Vector certs = ((X509Data) data.get(d)).getHints();
          for (int c = 0; c < certs.size(); c++) {
            sig.addKeyInfo((java.security.cert.X509Certificate) cf.generateCertificate(
                new ByteArrayInputStream(((X509Certificate) certs.get(c)).getEncoded())));
          }
        }
      }
    }
    sig.sign(signedInfo_.signatureAlgorithm_.getSignerKey());
  }
}
