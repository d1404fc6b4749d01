/*
 * Checked exception that the byte-array HTML-to-PDF conversion throws, with a fixed message,
 * whenever any step of that conversion fails.
 */
package asit.not.pdf;

public class PDFException extends Exception {

  public PDFException() {
    super();
  }

  public PDFException(String message) {
    super(message);
  }

  public PDFException(Throwable cause) {
    super(cause);
  }

  public PDFException(String message, Throwable cause) {
    super(message, cause);
  }

}
