/*
 * Stand-in for iaik.ixsil.keyinfo.x509.X509Data of IAIK IXSIL (not served):
 * the certificates to put into the signature's KeyInfo.
 */
package iaik.ixsil.keyinfo.x509;

import iaik.x509.X509Certificate;

import java.util.Vector;

public class X509Data {

  private Vector hints_ = new Vector();

  public void insertHintAt(X509Certificate cert, int index) {
    hints_.insertElementAt(cert, index);
  }

  public Vector getHints() {
    return hints_;
  }
}
