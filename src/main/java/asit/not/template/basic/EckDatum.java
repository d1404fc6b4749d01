/*
 * Base for key-data entries: it holds an optional field name and writes it as the first child of
 * an element whose local name comes from elementName_. Each subclass overwrites elementName_
 * before calling toElement, then appends its own child. update reads b:Feldname through factory_.
 */
package asit.not.template.basic;

import asit.not.template.TextElement;
import asit.not.template.TextElementParser;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** 
 * Base class for Weitere Bescheid-Eckdaten. 
 *
 */
public abstract class EckDatum extends TextElementParser {

	protected TextElement feldName_ = null;
	
	protected String elementName_ = "EckDatum";
	
	/**
	 * Gets the feldName_.
	 * @return Returns a String containing the feldName_.
	 */
	public String getFeldName() {
		return feldName_ == null ? null : feldName_.getText();
	}
	/**
	 * Sets the feldName
	 * @param feldName The feldName to set.
	 */
	public void setFeldName(String feldName) {
		// Reuses an existing element, keeping a factory-made type, and creates a SimpleTextElement
		// only when none exists.
		if (feldName_ != null)
			feldName_.setText(feldName);
		else {
			feldName_ = new SimpleTextElement("Feldname");
			feldName_.setText(feldName);
		}
	}
	

    public Element toElement(Document doc) {
    	Element ecdatum = 
       		 doc.createElementNS("http://reference.e-government.gv.at/namespace/notificationdata/20040510#",
       		 		    		 "b:" + elementName_);
    	if (feldName_ != null) {
    		ecdatum.appendChild(feldName_.toElement(doc, "notification", factory_.getMode()));
    	}
		return ecdatum;
	}

	/* (non-Javadoc)
	 * @see asit.not.template.TextElementParser#update(org.w3c.dom.Element)
	 */
	public void update(Element e) {
		// A missing factory throws, but XPath errors are printed and swallowed, leaving feldName_
		// unchanged.
		if (factory_ == null)
			throw new NullPointerException("No TextElementFactory set.");
		try {
			Node n = XPathAPI.selectSingleNode(e, "descendant-or-self::b:Feldname" );
			if (n != null) 
				feldName_ = factory_.getTextElement((Element)n);
		}
		catch (TransformerException exc) {
			exc.printStackTrace();
		}
	}
}
