/*
 * Stand-in for iaik.ixsil.algorithms.DigestAlgorithmImplSHA1 of IAIK IXSIL (not served).
 */
package iaik.ixsil.algorithms;

public class DigestAlgorithmImplSHA1 {
  public String getURI() {
    return "http://www.w3.org/2000/09/xmldsig#sha1";
  }
}
