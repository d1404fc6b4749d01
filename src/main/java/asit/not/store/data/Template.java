/*
 * Stored template contract that bundles a name and a String VerfahrensID with three profiles from
 * the profile package: style sheet, verification and signature.
 */
package asit.not.store.data;

import asit.not.store.profile.SignatureProfile;
import asit.not.store.profile.StyleSheetProfile;
import asit.not.store.profile.VerificationProfile;

public interface Template
{
  public StyleSheetProfile getStyleSheetProfile();
  
  public VerificationProfile getVerificationProfile();
  
  public SignatureProfile getSignatureProfile();

  public String getName();

  public String getVerfahrensID();
  
}//Template
