/*
 * Stand-in for iaik.ixsil.algorithms.TransformImplEnvelopedSignature of IAIK IXSIL (not served).
 */
package iaik.ixsil.algorithms;

public class TransformImplEnvelopedSignature extends Transform {
  public String getURI() {
    return "http://www.w3.org/2000/09/xmldsig#enveloped-signature";
  }
}
