/*
 * Groups one MOASSProfile and one MOAZSProfile under one signature profile.
 */
package asit.not.store.profile;

public interface SignatureProfile
{

  public MOASSProfile getMoassProfile();
  public MOAZSProfile getMoazsProfile();

}//SignatureProfile
