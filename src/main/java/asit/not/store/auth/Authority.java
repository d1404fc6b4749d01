/*
 * Exposes an Options object, the only member an Authority declares.
 */
package asit.not.store.auth;

public interface Authority
{
  public Options getOptions();
  
}//Authority
