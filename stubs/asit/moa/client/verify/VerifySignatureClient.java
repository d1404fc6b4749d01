/*
 * Stand-in for asit.moa.client.verify.VerifySignatureClient, the client of the MOA-SP
 * verification server (not served). It checks the first XML signature of a document
 * with Apache Santuario: every reference (also the IXSIL reference forms, see
 * iaik.ixsil.core.ReferenceResolver) and the signature value, against the certificate
 * in the signature's KeyInfo.
 */
package asit.moa.client.verify;

import asit.common.Utils;

import iaik.ixsil.core.ReferenceResolver;

import java.io.ByteArrayInputStream;
import java.security.cert.X509Certificate;
import java.util.Hashtable;

import org.apache.xml.security.Init;
import org.apache.xml.security.signature.SignedInfo;
import org.apache.xml.security.signature.XMLSignature;
import org.apache.xml.security.utils.Constants;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class VerifySignatureClient {

  public VerifySignatureResponse verifyXMLSignature(byte[] signedXml) {
    try {
      Init.init();
      Document doc = Utils.readDocFromIsNS(new ByteArrayInputStream(signedXml));
      NodeList sigs = doc.getElementsByTagNameNS(Constants.SignatureSpecNS, "Signature");
      if (sigs.getLength() == 0) {
        return new VerifySignatureResponse(false, "Das Dokument enthaelt keine XML-Signatur.", null);
      }
      XMLSignature sig = new XMLSignature((org.w3c.dom.Element) sigs.item(0), null, false);
      sig.addResourceResolver(new ReferenceResolver(new Hashtable()));
      X509Certificate cert = sig.getKeyInfo() == null ? null : sig.getKeyInfo().getX509Certificate();
      if (cert == null) {
        return new VerifySignatureResponse(false, "Die Signatur enthaelt kein Zertifikat.", null);
      }
      String signer = cert.getSubjectX500Principal().getName();
      SignedInfo si = sig.getSignedInfo();
      if (!si.verify(false)) {
        for (int i = 0; i < si.getLength(); i++) {
          if (!si.getVerificationResult(i)) {
            return new VerifySignatureResponse(false, "Referenz " + (i + 1) + " (URI \""
                + si.item(i).getURI() + "\") stimmt nicht: das Dokument wurde veraendert.", signer);
          }
        }
      }
      if (!sig.checkSignatureValue(cert)) {
        return new VerifySignatureResponse(false, "Der Signaturwert ist ungueltig.", signer);
      }
      return new VerifySignatureResponse(true, "Alle Referenzen und der Signaturwert sind gueltig.", signer);
    } catch (Exception e) {
      return new VerifySignatureResponse(false, "Keine pruefbare signierte XML-Datei: " + e.getMessage(), null);
    }
  }
}
