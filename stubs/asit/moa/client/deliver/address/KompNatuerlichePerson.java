/*
 * Stand-in for asit.moa.client.deliver.address.KompNatuerlichePerson of the MOA-ZS client (not served).
 */
package asit.moa.client.deliver.address;

public class KompNatuerlichePerson extends AbstractPerson {

  public String getElementName() { return KOMPAKTENATUERLICHEPERSON; }

  public void setPVorname(String s) { set(KOMPAKTERPERSONENNAME + "/" + VORNAME, s); }
  public void setPFamilienname(String s) { set(KOMPAKTERPERSONENNAME + "/" + FAMILIENNAME, s); }
  public void setPAffix(String s) { set(KOMPAKTERPERSONENNAME + "/" + AFFIX, s); }
  public void setPFamilienstand(String s) { set(FAMILIENSTAND, s); }
  public void setPGeschlecht(String s) { set(GESCHLECHT, s); }
  public void setPGeburtsdatum(String s) { set(GEBURTSDATUM, s); }
  public void setPGeburtsort(String s) { set(GEBURTSORT, s); }
  public void setPStaatsangehoerigkeit(String s) { set(STAATSANGEHOERIGKEIT, s); }
}
