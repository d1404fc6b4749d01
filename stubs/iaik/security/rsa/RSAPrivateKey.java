/*
 * Stand-in for iaik.security.rsa.RSAPrivateKey of the IAIK JCE (not served):
 * an RSA private key read from PKCS#8 DER, backed by the JDK's key factory.
 */
package iaik.security.rsa;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;

public class RSAPrivateKey implements java.security.interfaces.RSAPrivateKey {

  private java.security.interfaces.RSAPrivateKey key_;

  public RSAPrivateKey(InputStream is) throws Exception {
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    asit.common.Utils.dumpInputOutputStream(is, bos);
    key_ = (java.security.interfaces.RSAPrivateKey) KeyFactory.getInstance("RSA")
        .generatePrivate(new PKCS8EncodedKeySpec(bos.toByteArray()));
  }

  public BigInteger getPrivateExponent() {
    return key_.getPrivateExponent();
  }

  public BigInteger getModulus() {
    return key_.getModulus();
  }

  public String getAlgorithm() {
    return key_.getAlgorithm();
  }

  public String getFormat() {
    return key_.getFormat();
  }

  public byte[] getEncoded() {
    return key_.getEncoded();
  }
}
