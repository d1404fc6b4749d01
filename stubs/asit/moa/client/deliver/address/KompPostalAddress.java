/*
 * Stand-in for asit.moa.client.deliver.address.KompPostalAddress of the MOA-ZS client (not served).
 */
package asit.moa.client.deliver.address;

public class KompPostalAddress extends AddressData {
  public void setPPostleitzahl(String s) { set(POSTLEITZAHL, s); }
  public void setPGemeinde(String s) { set(GEMEINDE, s); }
  public void setPStaatsangehoerigkeit(String s) { set(STAATSNAME, s); }
  public void setPStrassenname(String s) { set(ZUSTELLADRESSE + "/" + STRASSENNAME, s); }
  public void setPOrientierungsnummer(String s) { set(ZUSTELLADRESSE + "/" + ORIENTIERUNGSNUMMER, s); }
  public void setPGebaeude(String s) { set(ZUSTELLADRESSE + "/" + GEBAEUDE, s); }
  public void setPNutzungseinheitsnummer(String s) { set(ZUSTELLADRESSE + "/" + NUTZUNGSEINHEITNUMMER, s); }
}
