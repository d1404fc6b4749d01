/*
 * Stand-in for iaik.ixsil.algorithms.SignatureAlgorithmImplRSA of IAIK IXSIL (not served):
 * RSA with SHA-1, holding the signer's key.
 */
package iaik.ixsil.algorithms;

import java.security.PrivateKey;

public class SignatureAlgorithmImplRSA {

  private PrivateKey signerKey_;

  public String getURI() {
    return "http://www.w3.org/2000/09/xmldsig#rsa-sha1";
  }

  public void setSignerKey(PrivateKey key) {
    signerKey_ = key;
  }

  public PrivateKey getSignerKey() {
    return signerKey_;
  }
}
