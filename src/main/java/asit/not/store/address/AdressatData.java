/*
 * Holds an addressee's form fields as strings, each starting out empty, so a getter returns null
 * only after a setter was given null. Only the bPK changes behaviour: getIdentifications turns it
 * into one identification of type "bPK", or into none when it is empty.
 */
package asit.not.store.address;

import asit.moa.client.deliver.address.Identification;
import asit.not.util.Utils;

/**
 * An addressee as entered in the issue form. Its bPK, when given, is its identification.
 */
public class AdressatData implements Adressat
{
  /**
   * Empty by default, so getIdentifications gives null until a bPK is set.
   */
  private String bpk_ = "";
  private String vorName_ = "";
  private String familienName_ = "";
  private String akademischerGrad_ = "";
  private String familienStand_ = "";
  /**
   * The birth date is kept as the entered text, and nothing here parses or checks its format.
   */
  private String geburtsDatumString_ = "";
  private String geburtsOrt_ = "";
  private String geschlecht_ = "";
  private String plz_ = "";
  private String gebaeudeNummer_ = "";
  private String gemeinde_ = "";
  private String strassenName_ = "";
  private String email_ = "";

  /**
   * Returns null rather than an empty array when there is no bPK, so callers must check for null.
   * The value is trimmed first: " ABC= " gives an identification with the value "ABC=".
   */
  public Identification[] getIdentifications() {
    if (Utils.isEmpty(bpk_))
      return null;
    return new Identification[] { new Identification(bpk_.trim(), "bPK") };
  }

  /**
   * Returns the value exactly as it was set; only getIdentifications trims it.
   */
  public String getBPK() { return bpk_; }
  public void setBPK(String bpk) { bpk_ = bpk; }
  public String getVorName() { return vorName_; }
  public void setVorName(String vorName) { vorName_ = vorName; }
  public String getFamilienName() { return familienName_; }
  public void setFamilienName(String familienName) { familienName_ = familienName; }
  public String getAkademischerGrad() { return akademischerGrad_; }
  public void setAkademischerGrad(String akademischerGrad) { akademischerGrad_ = akademischerGrad; }
  public String getFamilienStand() { return familienStand_; }
  public void setFamilienStand(String familienStand) { familienStand_ = familienStand; }
  public String getGeburtsDatumString() { return geburtsDatumString_; }
  public void setGeburtsDatumString(String geburtsDatumString) { geburtsDatumString_ = geburtsDatumString; }
  public String getGeburtsOrt() { return geburtsOrt_; }
  public void setGeburtsOrt(String geburtsOrt) { geburtsOrt_ = geburtsOrt; }
  public String getGeschlecht() { return geschlecht_; }
  public void setGeschlecht(String geschlecht) { geschlecht_ = geschlecht; }
  public String getPlz() { return plz_; }
  public void setPlz(String plz) { plz_ = plz; }
  public String getGebaeudeNummer() { return gebaeudeNummer_; }
  public void setGebaeudeNummer(String gebaeudeNummer) { gebaeudeNummer_ = gebaeudeNummer; }
  public String getGemeinde() { return gemeinde_; }
  public void setGemeinde(String gemeinde) { gemeinde_ = gemeinde; }
  public String getStrassenName() { return strassenName_; }
  public void setStrassenName(String strassenName) { strassenName_ = strassenName; }
  public String getEmail() { return email_; }
  public void setEmail(String email) { email_ = email; }

}//AdressatData
