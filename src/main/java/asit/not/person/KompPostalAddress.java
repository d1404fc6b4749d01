/*
 * Holds a compact postal address as optional text parts and converts it between a DOM element, a
 * display string and a delivery-client address object. update reads each part from anywhere under
 * a given element, and setters create or overwrite single parts. toElement writes the country and
 * locality parts directly under an element named by elementName_, and the street parts under a
 * nested delivery-address element. update and toElement both call the inherited factory_; update
 * refuses to run without it, while toElement calls its getMode for each part it writes.
 */
package asit.not.person;

import asit.not.template.TextElement;
import asit.not.template.TextElementParser;
import asit.not.template.basic.SimpleTextElement;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class KompPostalAddress extends TextElementParser {
  protected TextElement staatsangehoerigkeitCode_ = null;
  protected TextElement staatsangehoerigkeitName_ = null;
  protected TextElement postleitzahl_ = null;
  protected TextElement gemeinde_ = null;
  protected TextElement strassenname_ = null;
  protected TextElement orientierungsnummer_ = null;
  protected TextElement gebaeude_ = null;
  protected TextElement nutzungseinheitsnummer_ = null;
  
  /**
   * Defaults to the compact postal address name; setElementName replaces it and changes only the
   * root element toElement creates, not what update searches for.
   */
  private String elementName_=PersonConstants.PERSON_NS_PREFIX+":"+PersonConstants.KOMPAKTEPOSTADRESSE;
  
    /**
     * Copies building, municipality, unit number, house number, postcode, nationality name and
     * street name when non-null; the nationality code is not among the copied parts.
     */
    public asit.moa.client.deliver.address.KompPostalAddress convertToZuseAddress()
    {
    asit.moa.client.deliver.address.KompPostalAddress adr = new asit.moa.client.deliver.address.KompPostalAddress();
    adr.setUseGerman(false);
    if (gebaeude_!=null)
      adr.setPGebaeude(gebaeude_.getText());
    if (gemeinde_!=null)
      adr.setPGemeinde(gemeinde_.getText());
    if (nutzungseinheitsnummer_!=null)
      adr.setPNutzungseinheitsnummer(nutzungseinheitsnummer_.getText());
    if (orientierungsnummer_!=null)
      adr.setPOrientierungsnummer(orientierungsnummer_.getText());
    if (postleitzahl_!=null)
      adr.setPPostleitzahl(postleitzahl_.getText());
    if (staatsangehoerigkeitName_!=null)
      adr.setPStaatsangehoerigkeit(staatsangehoerigkeitName_.getText());
    if (strassenname_!=null)
      adr.setPStrassenname(strassenname_.getText());
    return adr;
    }
    
  public void setElementName(String s)
  {
    this.elementName_ = s;
  }
  
  /**
   * Street details are nested: the house number appears only after a street, the building only
   * after a house number, and the unit only after a building. Each part is appended by its string
   * conversion, and nationality parts never appear. With street S, number N, postcode P and
   * municipality G the result is "S, N - P G"; with S and G only it is "S - G"; with P and G only
   * it is "P G"; with nothing set it is the placeholder text.
   */
  public String toString() {
    String s = "";
    if (strassenname_ != null) {
      s += strassenname_;
      if (orientierungsnummer_ != null) {
        s += ", " + orientierungsnummer_;
        if (gebaeude_ != null) {
          s += ", " + gebaeude_;
          if (nutzungseinheitsnummer_ != null) {
            s += ", " + nutzungseinheitsnummer_;
          }
        }
      }
    }
    if (postleitzahl_ != null) {
      if (strassenname_ != null) {
        s += " - ";
      }
      s += postleitzahl_;
    }
    if (gemeinde_ != null) {
      // " - " separates street from locality only once: before the postcode if there is one,
      // otherwise before the municipality.
      if (strassenname_ != null && postleitzahl_ == null) {
        s += " - ";
      }
      // When a postcode was written, a single space separates it from the municipality.
      if (postleitzahl_!=null) {
        s+=" ";
      }
      s += gemeinde_;
    }
    if (s.equals("")) {
      return "[ Keine Adressangaben ]";
    }
    return s;
  }

  /**
   * Children come out in a fixed order: nationality code, nationality name, postcode,
   * municipality, then the delivery-address child holding the street parts.
   */
  public Element toElement(Document doc) {
    Element elem = doc.createElementNS(PersonConstants.PERSON_NS,elementName_);

    if (staatsangehoerigkeitCode_ != null) {
      elem.appendChild(staatsangehoerigkeitCode_.toElement(doc, "person",
          factory_.getMode()));
    }
    if (staatsangehoerigkeitName_ != null) {
      elem.appendChild(staatsangehoerigkeitName_.toElement(doc, "person",
          factory_.getMode()));
    }
    if (postleitzahl_ != null) {
      elem.appendChild(postleitzahl_.toElement(doc, "person",
          factory_.getMode()));
    }
    if (gemeinde_ != null) {
      elem.appendChild(gemeinde_.toElement(doc, "person", factory_.getMode()));
    }
    // The delivery-address child is appended even when all four street parts are null, so the
    // output always contains it, possibly empty.
    Element sub = doc.createElementNS(PersonConstants.PERSON_NS,PersonConstants.PERSON_NS_PREFIX+":"+PersonConstants.ZUSTELLADRESSE);
    elem.appendChild(sub);
    if (strassenname_ != null) {
      sub.appendChild(strassenname_.toElement(doc, "person",
                                                  factory_.getMode()));
    }
    if (orientierungsnummer_ != null) {
      sub.appendChild(orientierungsnummer_.toElement(doc, "person",
          factory_.getMode()));
    }
    if (gebaeude_ != null) {
      sub.appendChild(gebaeude_.toElement(doc, "person",
                                          factory_.getMode()));
    }
    if (nutzungseinheitsnummer_ != null) {
      sub.appendChild(nutzungseinheitsnummer_.toElement(doc, "person",
          factory_.getMode()));
    }
    return elem;
  }

  /**
   * Because each path uses descendant-or-self, it reaches into nested children such as the
   * delivery-address element that toElement writes. Each lookup takes the first match in document
   * order, and a part that is not found keeps its previous value.
   */
  public void update(Element element) {
    // Fails early with a message, since every part found below is built through factory_.
    if (factory_ == null) {
      throw new NullPointerException("TextElementFactory must not be null.");
    }
    Node n;
    try {
      n = XPathAPI.selectSingleNode(element,
                                    "descendant-or-self::" + PersonConstants.PERSON_NS_PREFIX + ":" +
                                    PersonConstants.STAATSCODE);
      if (n != null) {
        staatsangehoerigkeitCode_ = factory_.getTextElement((Element) n);
      }
      n = XPathAPI.selectSingleNode(element,
                                    "descendant-or-self::" + PersonConstants.PERSON_NS_PREFIX + ":" +
                                    PersonConstants.STAATSNAME);
      if (n != null) {
        staatsangehoerigkeitName_ = factory_.getTextElement((Element) n);
      }
      n = XPathAPI.selectSingleNode(element,
                                    "descendant-or-self::" + PersonConstants.PERSON_NS_PREFIX + ":" +
                                    PersonConstants.POSTLEITZAHL);
      if (n != null) {
        postleitzahl_ = factory_.getTextElement((Element) n);
      }
      n = XPathAPI.selectSingleNode(element,
                                    "descendant-or-self::" + PersonConstants.PERSON_NS_PREFIX + ":" +
                                    PersonConstants.GEMEINDE);
      if (n != null) {
        gemeinde_ = factory_.getTextElement((Element) n);
      }
      n = XPathAPI.selectSingleNode(element,
                                    "descendant-or-self::" + PersonConstants.PERSON_NS_PREFIX + ":" +
                                    PersonConstants.STRASSENNAME);
      if (n != null) {
        strassenname_ = factory_.getTextElement((Element) n);
      }
      n = XPathAPI.selectSingleNode(element,
                                    "descendant-or-self::" + PersonConstants.PERSON_NS_PREFIX + ":" +
                                    PersonConstants.ORIENTIERUNGSNUMMER);
      if (n != null) {
        orientierungsnummer_ = factory_.getTextElement((Element) n);
      }
      n = XPathAPI.selectSingleNode(element,
                                    "descendant-or-self::" + PersonConstants.PERSON_NS_PREFIX + ":" +
                                    PersonConstants.GEBAEUDE);
      if (n != null) {
        gebaeude_ = factory_.getTextElement((Element) n);
      }
      n = XPathAPI.selectSingleNode(element,
                                    "descendant-or-self::" + PersonConstants.PERSON_NS_PREFIX + ":" +
                                    PersonConstants.NUTZUNGSEINHEITNUMMER);
      if (n != null) {
        nutzungseinheitsnummer_ = factory_.getTextElement((Element) n);
      }
    }
    catch (TransformerException ex) {
      // A failed lookup is only printed; parts already read stay updated and later ones keep their
      // old values.
      ex.printStackTrace();
    }
  }

  /**
   * Returns null when the part is absent, as every getter in this class does.
   */
  public String getPostleitzahl() {
    return (postleitzahl_ == null) ? null : postleitzahl_.getText();
  }

  /**
   * As with every setter here, an existing element is updated in place; otherwise a
   * SimpleTextElement named after the part's constant is created. Passing null still creates the
   * element, so the part then counts as present in toElement and toString.
   */
  public void setPostleitzahl(String postleitzahl) {
    if(postleitzahl_!=null) {
      postleitzahl_.setText(postleitzahl);
    } else {
      postleitzahl_=new SimpleTextElement(PersonConstants.POSTLEITZAHL);
      postleitzahl_.setText(postleitzahl);
    }
  }

  public String getGemeinde() {
    return (gemeinde_ == null) ? null : gemeinde_.getText();
  }

  public void setGemeinde(String gemeinde) {
    if(gemeinde_!=null) {
      gemeinde_.setText(gemeinde);
    } else {
      gemeinde_=new SimpleTextElement(PersonConstants.GEMEINDE);
      gemeinde_.setText(gemeinde);
    }
  }

  public String getOrientierungsnummer() {
    return (orientierungsnummer_ == null) ? null : orientierungsnummer_.
        getText();
  }

  public void setOrientierungsnummer(String orientierungsnummer) {
    if(orientierungsnummer_!=null) {
      orientierungsnummer_.setText(orientierungsnummer);
    } else {
      orientierungsnummer_=new SimpleTextElement(PersonConstants.ORIENTIERUNGSNUMMER);
      orientierungsnummer_.setText(orientierungsnummer);
    }
  }

  public String getGebaeude() {
    return (gebaeude_ == null) ? null : gebaeude_.getText();
  }

  public void setGebaeude(String gebaeude) {
    if(gebaeude_!=null) {
      gebaeude_.setText(gebaeude);
    } else {
      gebaeude_=new SimpleTextElement(PersonConstants.GEBAEUDE);
      gebaeude_.setText(gebaeude);
    }
  }

  public String getStrassenname() {
    return (strassenname_ == null) ? null : strassenname_.getText();
  }

  public void setStrassenname(String strassenname) {
    if(strassenname_!=null) {
      strassenname_.setText(strassenname);
    } else {
      strassenname_=new SimpleTextElement(PersonConstants.STRASSENNAME);
      strassenname_.setText(strassenname);
    }
  }

  public String getNutzungseinheitnummer() {
    return (nutzungseinheitsnummer_ == null) ? null :
        nutzungseinheitsnummer_.getText();
  }

  public String getStaatsangehoerigkeitName() {
    return (staatsangehoerigkeitName_ == null) ? null :
        staatsangehoerigkeitName_.getText();
  }

  /**
   * The nationality code is read by update and written by toElement, but it is neither shown by
   * toString nor passed on by convertToZuseAddress.
   */
  public String getStaatsangehoerigkeitCode() {
    return (staatsangehoerigkeitCode_ == null) ? null :
        staatsangehoerigkeitCode_.getText();
  }

  public void setNutzungseinheitnummer(String nutzungseinheitsnummer) {
    if(nutzungseinheitsnummer_!=null) {
      nutzungseinheitsnummer_.setText(nutzungseinheitsnummer);
    } else {
      nutzungseinheitsnummer_=new SimpleTextElement(PersonConstants.NUTZUNGSEINHEITNUMMER);
      nutzungseinheitsnummer_.setText(nutzungseinheitsnummer);
    }
  }

  public void setStaatsangehoerigkeitName(String staatsangehoerigkeitName) {
    if(staatsangehoerigkeitName_!=null) {
      staatsangehoerigkeitName_.setText(staatsangehoerigkeitName);
    } else {
      staatsangehoerigkeitName_=new SimpleTextElement(PersonConstants.STAATSNAME);
      staatsangehoerigkeitName_.setText(staatsangehoerigkeitName);
    }
  }

  public void setStaatsangehoerigkeitCode(String staatsangehoerigkeitCode) {
    if(staatsangehoerigkeitCode_!=null) {
      staatsangehoerigkeitCode_.setText(staatsangehoerigkeitCode);
    } else {
      staatsangehoerigkeitCode_=new SimpleTextElement(PersonConstants.STAATSCODE);
      staatsangehoerigkeitCode_.setText(staatsangehoerigkeitCode);
    }
  }
}
