/*
 * Stand-in for asit.moa.client.exception.ClientException of the MOA client library (not served).
 */
package asit.moa.client.exception;

public class ClientException extends Exception {
  public ClientException(String message) {
    super(message);
  }

  public ClientException(Throwable cause) {
    super(cause);
  }
}
