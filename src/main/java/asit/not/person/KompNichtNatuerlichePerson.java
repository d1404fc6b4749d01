/*
 * Models a non-natural person as a set of optional text parts (full name, legal form,
 * administrative unit) on top of AbstractPerson, and moves it between three forms. update fills
 * the parts from a DOM element via XPath, and toElement writes them back as child elements under
 * the person root. convertToZusePerson copies them, plus the inherited identifiers, into a
 * delivery-client address object. Setters and getters work on the same fields, so whatever update
 * or a setter last stored decides what the other methods emit.
 */
package asit.not.person;

import asit.not.template.TextElement;
import asit.not.template.basic.SimpleTextElement;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Repräsentiert eine nicht natürliche Person.
 */
public class KompNichtNatuerlichePerson extends AbstractPerson {
  /**
   * Each part stays null until update finds it or a setter creates it; null parts are left out of
   * toElement and convertToZusePerson, and their getters return null.
   */
  protected TextElement vollerName_ = null;
  protected TextElement rechtsForm_ = null;
  protected TextElement verwaltungsEinheit_ = null;
  /**
   * Defaults to false, so toElement wraps the name parts in their own name element unless
   * skipKompakterPersonenName(true) was called.
   */
  private boolean skipKompakterPersonenName_;
  
  
  public KompNichtNatuerlichePerson()
  {
    super();
    personName_ = PersonConstants.PERSON_NS_PREFIX+":"+PersonConstants.KOMPAKTENICHTNATUERLICHEPERSON;
  }
  
  public void skipKompakterPersonenName(boolean skip)
  {
    skipKompakterPersonenName_ = skip;
  }

  /**
   * Yields null, not an empty string, when no full name is held.
   */
  public String toString() {
    if (vollerName_ == null) {
      return null;
    }
    return vollerName_.getText();
    
  }

  public Element toElement(Document doc) {
    super.toElement(doc);
    // The wrapper is always created but is attached only when not skipped; when skipped, elem is
    // repointed to root_ and the unattached wrapper is simply dropped.
    Element elem = doc.createElementNS(PersonConstants.PERSON_NS,PersonConstants.PERSON_NS_PREFIX+":"+PersonConstants.KOMPAKTERPERSONENNAME);
    // when skipped, the name parts go directly into the person element
    if (!skipKompakterPersonenName_)
      root_.appendChild(elem);
    else
      elem = root_;

    if (vollerName_ != null) {
      elem.appendChild(vollerName_.
                       toElement(doc, "person", factory_.getMode()));
    }

    if (rechtsForm_ != null) {
      elem.appendChild(rechtsForm_.
                       toElement(doc, "person", factory_.getMode()));
    }

    if (verwaltungsEinheit_ != null) {
      elem.appendChild(verwaltungsEinheit_.
                       toElement(doc, "person", factory_.getMode()));
    }
    // Returns root_, not the wrapper, so callers get the whole person element, including whatever
    // super.toElement placed in it.
    return root_;
  }

  public void update(Element element) {
    super.update(element);
    Node n;
    try {
      // descendant-or-self matches the given element itself or any descendant and takes the first
      // match in document order; a part that is not found keeps its previous value instead of
      // being cleared.
      n = XPathAPI.selectSingleNode(element,
                                    "descendant-or-self::" + PersonConstants.PERSON_NS_PREFIX + ":" +
                                    PersonConstants.VOLLERNAME);
      if (n != null) {
        vollerName_ = factory_.getTextElement((Element) n);
      }
      n = XPathAPI.selectSingleNode(element,
                                    "descendant-or-self::" + PersonConstants.PERSON_NS_PREFIX + ":" +
                                    PersonConstants.RECHTSFORM);
      if (n != null) {
        rechtsForm_ = factory_.getTextElement((Element) n);
      }
      n = XPathAPI.selectSingleNode(element,
                                    "descendant-or-self::" + PersonConstants.PERSON_NS_PREFIX + ":" +
                                    PersonConstants.VERWALTUNGSEINHEIT);
      if (n != null) {
        verwaltungsEinheit_ = factory_.getTextElement((Element) n);
      }
    }
    catch (TransformerException ex) {
      // An XPath failure is only printed: parts read before the failure stay updated and the
      // remaining ones keep their old values.
      ex.printStackTrace();
    }
  }

  public String getRechtsForm() {
    return (rechtsForm_ == null) ? null : rechtsForm_.getText();
  }

  /**
   * Reuses the existing text element when present, so it keeps whatever the factory built;
   * otherwise a SimpleTextElement named after the part's constant is created.
   */
  public void setRechtsForm(String rechtsForm) {
    if(rechtsForm_!=null) {
      rechtsForm_.setText(rechtsForm);
    } else {
      rechtsForm_=new SimpleTextElement(PersonConstants.RECHTSFORM);
      rechtsForm_.setText(rechtsForm);
    }
  }

  public String getVerwaltungsEinheit() {
    return (verwaltungsEinheit_ == null) ? null : verwaltungsEinheit_.getText();
  }

  public void setVerwaltungsEinheit(String verwaltungsEinheit) {
    if(verwaltungsEinheit_!=null) {
      verwaltungsEinheit_.setText(verwaltungsEinheit);
    } else {
      verwaltungsEinheit_=new SimpleTextElement(PersonConstants.VERWALTUNGSEINHEIT);
      verwaltungsEinheit_.setText(verwaltungsEinheit);
    }
  }

  public String getVollerName() {
    return (vollerName_ == null) ? null : vollerName_.getText();
  }
    
  public void setVollerName(String vollerName) {
    if(vollerName_!=null) {
      vollerName_.setText(vollerName);
    } else {
      vollerName_=new SimpleTextElement(PersonConstants.VOLLERNAME);
      vollerName_.setText(vollerName);
    }
  }

  /**
   * Copies each non-null part, own and inherited, into the delivery-client object; parts that are
   * null are not set there at all.
   */
  public asit.moa.client.deliver.address.AbstractPerson convertToZusePerson()
  {
    asit.moa.client.deliver.address.KompNichtNatuerlichePerson np = new asit.moa.client.deliver.address.KompNichtNatuerlichePerson();
    if (vollerName_ != null)
      np.setPVollerName(vollerName_.getText());
    if (verwaltungsEinheit_ != null)
      np.setPVerwaltungseinheit(verwaltungsEinheit_.getText());
    if (firmenBuchNummer_ != null)
      np.setPFirmenbuchnummer(firmenBuchNummer_.getText());
    if (matrikelNummer_ != null)
      np.setPMatrikelnummer(matrikelNummer_.getText());
    if (sozialVersicherungsNummer_ != null)
      np.setPSozialversicherungsnummer(sozialVersicherungsNummer_.getText());
    if (stammzahl_ != null)
      np.setPStammzahl(stammzahl_.getText());
    if (steuernummer_ != null)
      np.setPSteuernummer(steuernummer_.getText());
    if (vereinsnummer_ != null)
      np.setPVereinsnummer(vereinsnummer_.getText());
    if (zmrZahl_ != null)
      np.setPZMRZahl(zmrZahl_.getText());
    if (rechtsForm_ != null)
      np.setPRechtsform(rechtsForm_.getText());
    np.setUseGerman(false);
    return np;
  }
}
