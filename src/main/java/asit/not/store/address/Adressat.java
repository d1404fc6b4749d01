/*
 * Read-only contract for an Adressat: an array of Identification objects and a set of String
 * getters, with no setters.
 */
package asit.not.store.address;

import asit.moa.client.deliver.address.Identification;

public interface Adressat
{
  public Identification[] getIdentifications();

  public String getBPK();
  
  public String getVorName();

  public String getFamilienName();

  public String getAkademischerGrad();

  public String getFamilienStand();

  /**
   * The date comes back as a String, not a date type, so callers parse it themselves.
   */
  public String getGeburtsDatumString();
  
  public String getGeburtsOrt();

  public String getGeschlecht();

  public String getPlz();

  public String getGebaeudeNummer();
  
  public String getGemeinde();
  
  public String getStrassenName();
  
  public String getEmail();
  
}//Adressat
