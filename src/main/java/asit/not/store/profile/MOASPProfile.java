/*
 * Profile whose only member hands out a VerifySignatureClient.
 */
package asit.not.store.profile;

import asit.moa.client.verify.VerifySignatureClient;

public interface MOASPProfile
{
  public VerifySignatureClient getMOASPClient();
  
}//MOASPProfile
