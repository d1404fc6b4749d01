/*
 * Part of the stand-in for the MOA-ZS client's addressee data (asit.moa.client.deliver.address,
 * not served): values kept under their German element names (PersonConstants, paths with "/"),
 * written out with the German or, where PersonConstants has one, the English element name.
 */
package asit.moa.client.deliver.address;

import asit.not.person.PersonConstants;

import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public abstract class AddressData implements PersonConstants {

  private static final Hashtable ENGLISH = new Hashtable();

  static {
    String[] pairs = {KOMPAKTERPERSONENNAME, NAME, VORNAME, GIVENNAME, FAMILIENNAME, FAMILYNAME,
        VOLLERNAME, FULLNAME, VERWALTUNGSEINHEIT, ORGANIZATION, GEBURTSDATUM, DATEOFBIRTH,
        KOMPAKTEPOSTADRESSE, POSTALADDRESS, STAATSCODE, COUNTRYCODE, POSTLEITZAHL, POSTALCODE,
        GEMEINDE, MUNICIPALITY, STRASSENNAME, STREETNAME, ORIENTIERUNGSNUMMER, BUILDINGNUMBER,
        GEBAEUDE, UNIT, NUTZUNGSEINHEITNUMMER, DOORNUMBER, ZUSTELLADRESSE, DELIVERYADDRESS,
        ADRESSE, ADRESS, INTERNETADRESSE, INTERNETADDRESS, TELEFONADRESSE, TELEPHONEADDRESS,
        NUMMER, NUMBER, FORMATIERTENUMMER, FORMATTEDNUMBER};
    for (int i = 0; i < pairs.length; i += 2) {
      ENGLISH.put(pairs[i], pairs[i + 1]);
    }
  }

  protected boolean useGerman_ = true;
  private Vector paths_ = new Vector();
  private Hashtable values_ = new Hashtable();

  public void setUseGerman(boolean useGerman) {
    useGerman_ = useGerman;
  }

  protected void set(String path, Object value) {
    if (value == null || "".equals(value)) return;
    if (!paths_.contains(path)) paths_.add(path);
    values_.put(path, value);
  }

  protected Object get(String path) {
    return values_.get(path);
  }

  private String name(String german) {
    return useGerman_ || !ENGLISH.containsKey(german) ? german : (String) ENGLISH.get(german);
  }

  public Element toElement(Document doc, String germanName) {
    Element root = doc.createElementNS(PERSON_NS, PERSON_NS_PREFIX + ":" + name(germanName));
    for (int i = 0; i < paths_.size(); i++) {
      String[] steps = ((String) paths_.get(i)).split("/");
      Object value = values_.get(paths_.get(i));
      Element parent = root;
      for (int s = 0; s < steps.length - 1; s++) {
        Element next = null;
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
          if (n.getLocalName().equals(name(steps[s]))) next = (Element) n;
        }
        parent = next != null ? next : append(doc, parent, name(steps[s]));
      }
      String leaf = steps[steps.length - 1];
      if (value instanceof AddressData) {
        parent.appendChild(((AddressData) value).toElement(doc, leaf));
      } else {
        append(doc, parent, name(leaf)).appendChild(doc.createTextNode(value.toString()));
      }
    }
    return root;
  }

  private Element append(Document doc, Element parent, String name) {
    return (Element) parent.appendChild(doc.createElementNS(PERSON_NS, PERSON_NS_PREFIX + ":" + name));
  }
}
