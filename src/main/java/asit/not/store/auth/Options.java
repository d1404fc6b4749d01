/*
 * Supplies a mail host as a String and its port as an int.
 */
package asit.not.store.auth;

public interface Options
{
  public String getMailHost();

  public int getMailPort();

}//Options
