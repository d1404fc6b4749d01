/*
 * Identifies a style sheet profile only by its String id.
 */
package asit.not.store.profile;

public interface StyleSheetProfile
{
  public String getId();

}//StyleSheetProfile
