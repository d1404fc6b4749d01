/*
 * Profile whose only member hands out a CreateSignatureClient.
 */
package asit.not.store.profile;

import asit.moa.client.sign.CreateSignatureClient;

public interface MOASSProfile
{
  public CreateSignatureClient getMOASSClient();
  
}//MOASSProfile
