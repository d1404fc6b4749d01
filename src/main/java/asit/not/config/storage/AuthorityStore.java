package asit.not.config.storage;

import asit.not.NotificationException;
import asit.not.store.auth.Authority;
import asit.not.store.auth.AuthorityHistory;

/**
 * Abstraction of the store of the autority data
 */
public interface AuthorityStore {

  /**
   * Returns the latest history of the authority
   * @return the latest history of the authority
   * @throws NotificationException in case of any error
   */
  public AuthorityHistory getLatestAuthorityHistory() throws NotificationException;
	
  /**
   * Returns the latest authority
   * @return the latest authority
   * @throws NotificationException in case of any error
   */
  public Authority getAuthority() throws NotificationException;
}
