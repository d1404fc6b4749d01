/*
 * Stand-in for iaik.ixsil.exceptions.DOMUtilsException of IAIK IXSIL (not served).
 */
package iaik.ixsil.exceptions;

public class DOMUtilsException extends Exception {
  public DOMUtilsException(String message) {
    super(message);
  }
}
