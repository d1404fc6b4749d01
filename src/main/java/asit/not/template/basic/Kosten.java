/*
 * Holds the amount, legal basis and free text of a b:Kosten entry as optional text elements. The
 * setters create each element on first use, update replaces the elements it finds in parsed XML,
 * and toElement writes the non-null ones. Both update and toElement read factory_, so a factory
 * must be set before either is called.
 */
package asit.not.template.basic;

import asit.not.template.TextElement;
import asit.not.template.TextElementParser;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Kosten extends TextElementParser {
	
	protected TextElement betrag_ = null;
	protected TextElement rechtsgrundlage_ = null;
	protected TextElement text_ = null;
	
	public String getBetrag() {
		return betrag_==null ? null : betrag_.getText();
	}
	
	/**
	 * The Waehrung="EUR" attribute is added only when this method creates the element; a Betrag
	 * taken from XML by update keeps the attributes it already had.
	 */
	public void setBetrag(String betrag) {
		if (betrag_!=null) {
			betrag_.setText(betrag);
		} else {
			betrag_ = new SimpleTextElement("Betrag");
			betrag_.addAttribute("Waehrung", "EUR");			
			betrag_.setText(betrag);			
		}
	}
	
	public String getRechtsgrundlage() {
		return rechtsgrundlage_==null ? null : rechtsgrundlage_.getText();
	}
	public void setRechtsgrundlage(String Rechtsgrundlage) {
		if (rechtsgrundlage_!=null) {
			rechtsgrundlage_.setText(Rechtsgrundlage);
		} else {
			rechtsgrundlage_ = new SimpleTextElement("Rechtsgrundlage");
			rechtsgrundlage_.setText(Rechtsgrundlage);			
		}
	}
	
	public String getText() {
		return text_==null ? null : text_.getText();
	}
	
	public void setText(String text) {
		if (text_!=null) {
			text_.setText(text);
		} else {
			text_ = new SimpleTextElement("Text");
			text_.setText(text);			
		}
	}
	
	/**
	 * Children are always written in the order Betrag, Rechtsgrundlage, Text, skipping any that is
	 * null; with none set, the result is an empty b:Kosten.
	 */
	public Element toElement(Document doc) {
		Element ret = doc.createElementNS(
				"http://reference.e-government.gv.at/namespace/notificationdata/20040510#",
				"b:Kosten");
		if (betrag_!=null)
			ret.appendChild(betrag_.toElement(doc, "notification", factory_.getMode()));
		if (rechtsgrundlage_!=null)
			ret.appendChild(rechtsgrundlage_.toElement(doc, "notification", factory_.getMode()));
		if (text_!=null)
			ret.appendChild(text_.toElement(doc, "notification", factory_.getMode()));

		return ret;
	}

	/**
	 * descendant-or-self takes the first match in document order at any depth, and a field whose
	 * element is absent keeps its previous value rather than being cleared.
	 */
	public void update(Element doc) {
		try {
			Node n = XPathAPI.selectSingleNode(doc, "descendant-or-self::b:Betrag");
			if (n!=null) {
				betrag_ = factory_.getTextElement((Element)n);		
			}
			
			n = XPathAPI.selectSingleNode(doc, "descendant-or-self::b:Rechtsgrundlage");
			if (n!=null) {
				rechtsgrundlage_ = factory_.getTextElement((Element)n);		
			}
			

			n = XPathAPI.selectSingleNode(doc, "descendant-or-self::b:Text");
			if (n!=null) {
				text_ = factory_.getTextElement((Element)n);
			}
		} catch (TransformerException e) {
			e.printStackTrace();
		}
	}
	
	
}
