/*
 * Stand-in for iaik.utils.Util of the IAIK JCE (not served by any registry):
 * Base64 and hex encoding, the members that asit.not calls.
 */
package iaik.utils;

public class Util {

  public static byte[] Base64Encode(byte[] data) {
    return java.util.Base64.getEncoder().encode(data);
  }

  public static String toString(byte[] data, String separator) {
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < data.length; i++) {
      if (i > 0) sb.append(separator);
      sb.append(Character.forDigit((data[i] >> 4) & 0xf, 16)).append(Character.forDigit(data[i] & 0xf, 16));
    }
    return sb.toString();
  }
}
