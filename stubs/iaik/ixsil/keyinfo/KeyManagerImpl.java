/*
 * Stand-in for iaik.ixsil.keyinfo.KeyManagerImpl of IAIK IXSIL (not served).
 */
package iaik.ixsil.keyinfo;

import iaik.ixsil.keyinfo.x509.KeyProviderImplX509Data;

import java.util.Vector;

import org.w3c.dom.Document;

public class KeyManagerImpl {

  private Vector providers_ = new Vector();

  public KeyManagerImpl(Document doc) {
  }

  public void addKeyProvider(KeyProviderImplX509Data provider) {
    providers_.add(provider);
  }

  public Vector getKeyProviders() {
    return providers_;
  }
}
