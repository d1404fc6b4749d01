package asit.not.config.storage;

import asit.not.NotificationException;

/**
 * Abstraction of the store configuration
 */
public interface StoreConfiguration {

  /**
   * Returns the configured template store
   * @return the configured template store
   * @throws NotificationException in case of any error
   */
  public TemplateStore getTemplateStore() throws NotificationException;
	
  /**
   * Returns the configured stylesheet store
   * @return the configured stylesheet store
   * @throws NotificationException in case of any error
   */
  public StyleSheetStore getStyleSheetStore() throws NotificationException;
  
  /**
   * Returns the configured authority store
   * @return the configured authority store
   * @throws NotificationException in case of any error
   */
  public AuthorityStore getAuthorityStore() throws NotificationException;
}
