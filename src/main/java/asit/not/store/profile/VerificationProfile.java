/*
 * Pairs an IAIK X509Certificate with an MOASPProfile.
 */
package asit.not.store.profile;

import iaik.x509.X509Certificate;

public interface VerificationProfile
{
  public X509Certificate getCertificate();

  public MOASPProfile getMoaspProfile();

}//VerificationProfile
