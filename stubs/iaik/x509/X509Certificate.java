/*
 * Stand-in for iaik.x509.X509Certificate of the IAIK JCE (not served):
 * a certificate read from DER, backed by the JDK's certificate factory.
 */
package iaik.x509;

import iaik.asn1.structures.Name;

import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.Principal;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

/**
 * Unlike the IAIK class, which extends java.security.cert.X509Certificate, this stub extends
 * nothing and offers only these methods.
 */
public class X509Certificate {

  private java.security.cert.X509Certificate cert_;

  public X509Certificate(InputStream der) throws CertificateException {
    cert_ = (java.security.cert.X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(der);
  }

  public byte[] getEncoded() throws CertificateEncodingException {
    return cert_.getEncoded();
  }

  public byte[] getFingerprintSHA() {
    try {
      return MessageDigest.getInstance("SHA-1").digest(cert_.getEncoded());
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  public Principal getIssuerDN() {
    return new Name(cert_.getIssuerX500Principal());
  }

  public BigInteger getSerialNumber() {
    return cert_.getSerialNumber();
  }
}
