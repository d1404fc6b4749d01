/*
 * Read-only contract with three String getters and no setters.
 */
package asit.not.store.auth;

public interface AuthorityHistory
{
  public String getVollerName();

  public String getVerwaltungsEinheit();
  
  public String getEmailAdresse();
}//AuthorityHistory
