/*
 * Stand-in for iaik.ixsil.keyinfo.x509.KeyProviderImplX509Data of IAIK IXSIL (not served).
 */
package iaik.ixsil.keyinfo.x509;

import java.util.Vector;

import org.w3c.dom.Document;

public class KeyProviderImplX509Data {

  private Vector x509Data_ = new Vector();

  public KeyProviderImplX509Data(Document doc) {
  }

  public void insertX509DataAt(X509Data data, int index) {
    x509Data_.insertElementAt(data, index);
  }

  public Vector getX509Data() {
    return x509Data_;
  }
}
