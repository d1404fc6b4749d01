/*
 * Stand-in for iaik.utils.RFC2253NameParserException of the IAIK JCE (not served).
 */
package iaik.utils;

public class RFC2253NameParserException extends Exception {
  public RFC2253NameParserException(String message) {
    super(message);
  }
}
