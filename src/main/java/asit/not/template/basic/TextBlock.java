/*
 * Models a b:Textblock with optional text and deadline (Frist) elements. The setters create them
 * on first use, or update takes them from XML, and toElement writes them; both update and
 * toElement rely on factory_.
 */
package asit.not.template.basic;

import asit.not.template.TextElement;
import asit.not.template.TextElementParser;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TextBlock extends TextElementParser {
	
	protected TextElement frist_ = null;
	protected TextElement text_ = null;
	
	public String getFrist() {
		return frist_==null ? null : frist_.getText();
	}
	
	public void setFrist(String frist) {
		if (frist_!=null) {
			frist_.setText(frist);
		} else {
			frist_ = new SimpleTextElement("Frist");			
			frist_.setText(frist);			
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
	 * Text is always written before Frist, whatever the order in the source, and null parts are
	 * left out.
	 */
	public Element toElement(Document doc) {

		Element ret = doc.createElementNS(
				"http://reference.e-government.gv.at/namespace/notificationdata/20040510#",
				"b:Textblock");
		

		if (text_!=null)
			ret.appendChild(text_.toElement(doc, "notification", factory_.getMode()));
		if (frist_!=null)
			ret.appendChild(frist_.toElement(doc, "notification", factory_.getMode()));
		return ret;
	}

	public void update(Element doc) {
		// Thrown before any lookup, so a missing factory leaves both fields untouched.
		if (factory_==null) {
			throw new NullPointerException("No TextElementFactory set.");
		}
		try {
			// Each lookup takes the first match at any depth, and an absent element keeps the
			// field's earlier value.
			Node n = XPathAPI.selectSingleNode(doc, "descendant-or-self::b:Frist");
			if (n!=null) {
				frist_ = factory_.getTextElement((Element)n);		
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
