package asit.not.config.storage;

import asit.not.NotificationException;
import asit.not.store.data.StyleSheetHistory;

/**
 * Abstraction of the store of the stylesheet data
 */
public interface StyleSheetStore {

  /**
   * Returns the number of the latest stylsheet history
   * @param action the action 
   * @return the number of the latest stylsheet history
   * @throws NotificationException in case of any error
   */
  public long getLatestHistoryNumber(String action) throws NotificationException;
  
  /**
   * Returns the latest stylsheet history
   * @param action the action
   * @return the latest stylesheet history
   * @throws NotificationException in case of any error
   */
  public StyleSheetHistory getLatestHistory(String action) throws NotificationException;
  
  /**
   * Returns the Stylesheet history for a start- and end-history number
   * @param action the name
   * @param from the history start number
   * @param to the history end number
   * @return the stylesheet
   * @throws NotificationException in case of any error
   */
  public StyleSheetHistory getHistory(String action, long from, long to) throws NotificationException;
}
