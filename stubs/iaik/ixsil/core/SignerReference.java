/*
 * Stand-in for iaik.ixsil.core.SignerReference of IAIK IXSIL (not served):
 * a reference of the signature to create. Explicit data, when set, is digested
 * instead of what the URI points to.
 */
package iaik.ixsil.core;

import iaik.ixsil.algorithms.DigestAlgorithmImplSHA1;
import iaik.ixsil.algorithms.Transform;
import iaik.ixsil.util.URI;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public class SignerReference {

  String id_;
  URI uri_;
  URI type_;
  DigestAlgorithmImplSHA1 digestAlgorithm_;
  Vector transforms_ = new Vector();
  byte[] explicitData_;

  public void setId(String id) {
    id_ = id;
  }

  public void setURI(URI uri) {
    uri_ = uri;
  }

  public void setType(URI type) {
    type_ = type;
  }

  public void setDigestAlgorithm(DigestAlgorithmImplSHA1 alg) {
    digestAlgorithm_ = alg;
  }

  public void insertTransformAt(Transform transform, int index) {
    transforms_.insertElementAt(transform, index);
  }

  public void setExplicitData(InputStream data, boolean isXml) throws IOException {
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    asit.common.Utils.dumpInputOutputStream(data, bos);
    explicitData_ = bos.toByteArray();
  }
}
