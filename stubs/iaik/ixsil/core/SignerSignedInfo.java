/*
 * Stand-in for iaik.ixsil.core.SignerSignedInfo of IAIK IXSIL (not served):
 * algorithms and references of the signature to create.
 */
package iaik.ixsil.core;

import iaik.ixsil.algorithms.CanonicalizationAlgorithmImplCanonicalXML;
import iaik.ixsil.algorithms.SignatureAlgorithmImplRSA;

import java.util.Vector;

public class SignerSignedInfo {

  CanonicalizationAlgorithmImplCanonicalXML canonicalization_;
  SignatureAlgorithmImplRSA signatureAlgorithm_;
  Vector references_ = new Vector();

  public void setCanonicalizationAlgorithm(CanonicalizationAlgorithmImplCanonicalXML alg) {
    canonicalization_ = alg;
  }

  public void setSignatureAlgorithm(SignatureAlgorithmImplRSA alg) {
    signatureAlgorithm_ = alg;
  }

  public SignerReference createReference() {
    return new SignerReference();
  }

  public void addReference(SignerReference ref) {
    references_.add(ref);
  }
}
