package asit.not.config.storage;

import asit.not.NotificationException;
import asit.not.store.data.Template;
import asit.not.store.data.TemplateHistory;

/**
 * Abstraction of the store of all templatedata
 */
public interface TemplateStore {

  /**
   * Returns the latest template history
   * @param name the name of the template
   * @return the latest template history
   * @throws NotificationException in case of any error
   */
  public TemplateHistory getLatestHistory(String name) throws NotificationException;
	
  /**
   * Returns the latest history number
   * @param name the name
   * @return the number of the latest history
   * @throws NotificationException in case of any error
   */
  public long getLatestHistoryNumber(String name) throws NotificationException;  

  /**
   * Returns one history entry for a specific name and history number
   * @param name the name
   * @param number the history number 
   * @return the history entry
   * @throws NotificationException in case of any error
   */
  public TemplateHistory getHistory(String name, long number) throws NotificationException;
  
  /**
   * Returns one template
   * @param name the name of the template
   * @return the template with the given name
   * @throws NotificationException in case of any error
   */  
  public Template getTemplate(String name) throws NotificationException;
  
  /**
   * Returns the bildmarke URL
   * @param name the name of the template
   * @param ontologyUri the ontology uri 
   * @param bmKey the bildmarke key 
   * @return the url from the bildmarke service
   * @throws NotificationException in case of any error
   */
  public String getBildmarkeURL(String name, String ontologyUri, String bmKey)  throws NotificationException;
  
  /**
   * Returns the verify URL
   * @param name the name of the template
   * @param ontologyUri the ontology uri
   * @param bmKey the bildmarke key 
   * @return the url for the verify servlet
   * @throws NotificationException in case of any error
   */
  public String getVerifyURL(String name, String ontologyUri, String bmKey)  throws NotificationException;
  
}
