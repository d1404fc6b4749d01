/*
 * Holds an ordered list of TextBlock objects and converts between them and a b:Amtsanlass element.
 * toElement writes one child per block, in list order, and update rebuilds the list from every
 * b:Textblock found at or below a given element. Each parsed block receives the inherited factory_
 * before it parses, so that factory must be set first.
 */
package asit.not.template.basic;

import java.util.Vector;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Amtsanlass extends Spruchteil {

	protected Vector textBloecke_ = new Vector();
	
	protected String elementName_ = "Amtsanlass";
	
	/**
	 * @param b
	 */
	public void addTextBlock(TextBlock b) {
		textBloecke_.add(b);
	}
	
	public void removeTextBlock(int i) {
		textBloecke_.remove(i);
	}
	
	public void setTextBlock(int i, TextBlock b) {
		textBloecke_.set(i, b);
	}

    public Element toElement(Document doc) {
    	Element amtsanlass = doc.createElementNS("http://reference.e-government.gv.at/namespace/notificationdata/20040510#", "b:" + elementName_);
    	for (int i = 0 ; i < textBloecke_.size() ; i++) {
    		amtsanlass.appendChild(((TextBlock) textBloecke_.get(i)).toElement(doc));
    	}
		return amtsanlass;
	}

	/* (non-Javadoc)
	 * @see asit.not.template.basic.Spruchteil#update(org.w3c.dom.Element)
	 */
	public void update(Element e) {
		// Replaces the list instead of appending to it, so calling update twice does not duplicate
		// blocks.
		textBloecke_ = new Vector();
		try {
			// XPathAPI resolves the b prefix against namespace declarations in scope at e, so e
			// must sit at or under an element that declares xmlns:b.
			NodeList l = XPathAPI.selectNodeList(e, "descendant-or-self::b:Textblock" );
			if (l != null) {
				for (int i = 0 ; i < l.getLength() ; i++) {
					TextBlock tb = new TextBlock();
					tb.setTextElementFactory(factory_);
					tb.update((Element) l.item(i));
					addTextBlock(tb);
				}
			}
		}
		catch (TransformerException exc) {
			throw new IllegalArgumentException(exc);
		}
	}
}
