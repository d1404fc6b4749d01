/*
 * Pairs an MOAZSClient with two String settings: a sender profile and a key identifier.
 */
package asit.not.store.profile;

import asit.moa.client.deliver.moazs.MOAZSClient;

public interface MOAZSProfile
{
  public MOAZSClient getMOAZSClient();
  
  public String getSenderProfile();
  
  public String getKeyIdentifier();
  
}//MOAZSProfile
