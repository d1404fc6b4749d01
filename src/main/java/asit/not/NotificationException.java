/*
 * Checked exception that every store interface method declares for any error; it can carry a
 * message, a cause, or both.
 */
package asit.not;

public class NotificationException extends Exception {
  public NotificationException() {
  }

  public NotificationException(String aStr) {
	super(aStr);
  }

  public NotificationException(java.lang.Throwable t) {
    super(t);
  }

  public NotificationException(String aStr, java.lang.Throwable t) {
    super(aStr, t);
  }
  
}
