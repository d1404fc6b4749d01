/*
 * Stand-in for asit.moa.client.deliver.address.Adressat of the MOA-ZS client (not served):
 * the addressee of an electronic delivery, written out as XML.
 */
package asit.moa.client.deliver.address;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Adressat extends AddressData {

  public void setPerson(AbstractPerson person) {
    if (person != null) set(person.getElementName(), person);
  }

  public AbstractPerson getPerson() {
    Object p = get(KOMPAKTENATUERLICHEPERSON);
    return (AbstractPerson) (p != null ? p : get(KOMPAKTENICHTNATUERLICHEPERSON));
  }

  public void setPostAddress(KompPostalAddress address) {
    set(KOMPAKTEPOSTADRESSE, address);
  }

  public void setAInternetAdress(String s) { set(INTERNETADRESSE + "/" + ADRESSE, s); }
  public void setATelefonnummer(String s) { set(TELEFONADRESSE + "/" + NUMMER + "/" + FORMATIERTENUMMER, s); }

  public Element toElement(Document doc) {
    return toElement(doc, "Adressat");
  }
}
