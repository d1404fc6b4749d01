/*
 * Base holder for a piece of template text: a local element name, string content and an attribute
 * table. The static getTextElement builds a SimpleTextElement from an element's local name and
 * text. toElement creates an empty DOM element through the notification, person or custom helper
 * that ns selects, or a plain element otherwise.
 */
package asit.not.template;

import asit.not.template.basic.SimpleTextElement;
import asit.not.util.Utils;

import java.util.Hashtable;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class TextElement
{
  /**
   * Starts empty rather than null, so getText and toString return null only after setText(null).
   */
  protected String content_ = "";
  protected String localName_ = "";
  /**
   * Maps attribute names to values; a repeated name keeps the last value.
   */
  protected Hashtable attributes_ = new Hashtable();
  public static final String CUSTOM_ELEM = "custom";
  public static final String NOT_ELEM = "notification";
  public static final String PERSON_ELEM = "person";

  public TextElement() {
  }

  public static TextElement getTextElement(Element element)
  {
    SimpleTextElement res = new SimpleTextElement(element.getLocalName());
    res.setText(Utils.getText(element));
    return res;
  }

  public TextElement(String ln)
  {
    localName_ = ln;
  }

  public void setLocalName(String ln)
  {
    localName_ = ln;
  }

  public void addAttribute(String name, String value)
  {
    attributes_.put(name, value);
  }

  public String getLocalName()
  {
    return localName_;
  }
  
  public void setText(String text)
  {
    content_ = text;
  }
  
  public String getText()
  {
    return content_;
  }

  public String getText(int mode)
  {
    // The mode is ignored in this class, so every mode returns the same content.
    return content_;
  }

  /** The text, as the descriptions of persons and addresses print it. */
  public String toString()
  {
    return getText();
  }

  public boolean checkForSubElements(Element element)
  {
    try
    {
      // Matches the element itself or any descendant FormElement in the b prefix's namespace, and
      // the owner document resolves that prefix.
      String subsel = "descendant-or-self::b:FormElement";
      NodeList nl = XPathAPI.selectNodeList(element, subsel, element.getOwnerDocument());
      return (nl.getLength() > 0);
    }
    catch(Exception ex)
    {
      // Any XPath failure is printed and then reported as having no sub-elements.
      ex.printStackTrace();
    }
    return false;
  }

  private Element element_;

  public Element toElement(Document doc, String ns, int type)
  {
    // Only the name goes into the new element; content and attributes are not copied.
    Element elem = null;
    if (NOT_ELEM.equals(ns))
      elem = Utils.createNotificationElement(doc, localName_);
    else if (PERSON_ELEM.equals(ns))
      elem = Utils.createPersonElement(doc, localName_);
    else if (CUSTOM_ELEM.equals(ns))
        elem = Utils.createCustomElement(doc, localName_);
    else      
      elem = doc.createElement(localName_);

    return elem;
  }

}
