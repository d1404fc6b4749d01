/*
 * Key-data entry with a plain text value: toElement names its element TypSimple and writes
 * b:Feldname followed by b:Wert. update reads both through factory_ and keeps the old value when
 * no b:Wert is found.
 */
package asit.not.template.basic;

import asit.not.template.TextElement;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class EckDatumTypSimple extends EckDatum {

	protected TextElement wert_ = null;
	
	/**
	 * @return Returns the wert_.
	 */
	public String getWert() {
		return wert_ == null ? null : wert_.getText();
	}
	
	/**
	 * @param wert The wert_ to set.
	 */
	public void setWert(String wert) {
		// Created lazily as a SimpleTextElement named Wert; an existing factory-made element keeps
		// its type and only its text changes.
		if (wert_ == null)
			wert_ = new SimpleTextElement("Wert");
		wert_.setText(wert);
	}
	
	/* (non-Javadoc)
	 * @see asit.not.template.basic.EckDatum#toElement(org.w3c.dom.Document)
	 */
	public Element toElement(Document doc) {
		elementName_ = "TypSimple";
		Element ecd = super.toElement(doc);
		if (wert_ != null) {
			ecd.appendChild(wert_.toElement(doc, "notification", factory_.getMode()));
		}
		return ecd;
	}

	/* (non-Javadoc)
	 * @see asit.not.template.basic.EckDatum#update(org.w3c.dom.Element)
	 */
	public void update(Element e) {
		super.update(e);
		try {
			Node n = XPathAPI.selectSingleNode(e, "descendant-or-self::b:Wert" );
			if (n != null)
				wert_ = factory_.getTextElement((Element)n);
		}
		catch (TransformerException exc) {
			// Parse errors are printed and ignored, leaving wert_ as it was.
			exc.printStackTrace();
		}

	}
}
