/*
 * Stand-in for asit.moa.client.deliver.address.AbstractPerson of the MOA-ZS client
 * (not served): the identifications and numbers shared by all persons.
 */
package asit.moa.client.deliver.address;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public abstract class AbstractPerson extends AddressData {

  private Identification[] identifications_;

  public abstract String getElementName();

  public Identification[] getIdentifications() {
    return identifications_;
  }

  public void setIdentifications(Identification[] identifications) {
    identifications_ = identifications;
  }

  public Element toElement(Document doc, String germanName) {
    Element e = super.toElement(doc, germanName);
    for (int i = 0; identifications_ != null && i < identifications_.length; i++) {
      e.insertBefore(identifications_[i].toElement(doc, "Identification"), e.getFirstChild());
    }
    return e;
  }

  public void setPFirmenbuchnummer(String s) { set(FIRMENBUCHNUMMER, s); }
  public void setPMatrikelnummer(String s) { set(MATRIKELNUMMER, s); }
  public void setPSozialversicherungsnummer(String s) { set(SOZIALVERSICHERUNGSNUMMER, s); }
  public void setPStammzahl(String s) { set(STAMMZAHL, s); }
  public void setPSteuernummer(String s) { set(STEUERNUMMER, s); }
  public void setPVereinsnummer(String s) { set(VEREINSNUMMER, s); }
  public void setPZMRZahl(String s) { set(ZMRZAHL, s); }
}
