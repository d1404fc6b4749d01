/*
 * Pairs an optional addressee with an optional request text (Anliegen) and converts them to and
 * from a b:Partei element. update rebuilds both from XML through the shared TextElementFactory,
 * and toElement writes the addressee before the request.
 */
package asit.not.template.basic;

import asit.not.person.Adressat;
import asit.not.template.TextElement;
import asit.not.template.TextElementParser;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Partei extends TextElementParser {

	protected Adressat adressat_;
	protected TextElement anliegen_;
	
	public Adressat getPerson() {
		return adressat_;
	}
	
	public void setPerson(Adressat adressat) {
		adressat_ = adressat;
	}
	
	public String getAnliegen() {
		return anliegen_==null ? null : anliegen_.getText();
	}
	
	/**
	 * Creates the Anliegen element on first use and afterwards only changes its text, so the
	 * attributes that update read in are kept.
	 */
	public void setAnliegen(String anliegen) {
		if (anliegen_==null) {
			anliegen_ = new SimpleTextElement("Anliegen");
		}
		anliegen_.setText(anliegen);
	}
	
	public Element toElement(Document doc) {
		Element ret = doc.createElementNS(
			"http://reference.e-government.gv.at/namespace/notificationdata/20040510#",
			"b:Partei");
		
		if (adressat_!=null)
			ret.appendChild(adressat_.toElement(doc));
		if (anliegen_!=null)
			ret.appendChild(anliegen_.toElement(doc, "notification", factory_.getMode()));
		
		return ret;
	}

	public void update(Element doc) {
		// Fails fast here, because both lookups below need factory_, either to build the Anliegen
		// or to pass it on to the new Adressat.
		if (factory_==null) {
			throw new NullPointerException("No TextElementFactory set.");
		}
		try {
			Node n = XPathAPI.selectSingleNode(doc, "descendant-or-self::b:Anliegen");
			if (n!=null) {
				anliegen_ = factory_.getTextElement((Element)n);		
			}
			
			// A fresh Adressat is built each time a p:KompaktePersonenDaten is found; if none is
			// found, the earlier addressee stays. XPathAPI resolves the b and p prefixes against
			// the namespace declarations in scope at doc.
			n = XPathAPI.selectSingleNode(doc, "descendant-or-self::p:KompaktePersonenDaten");
			if (n!=null) {
				adressat_ = new Adressat();
				adressat_.setTextElementFactory(factory_);
				adressat_.setElementName("p:KompaktePersonenDaten");
				adressat_.update((Element) n);				
			}
		} catch (TransformerException e) {
			e.printStackTrace();
		}
	}
}
