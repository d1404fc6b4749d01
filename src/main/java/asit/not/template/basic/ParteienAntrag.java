/*
 * Extends Amtsanlass with a list of Partei entries and writes them as a Parteienantrag. update
 * lets the superclass read doc first, then empties the party list. It then rebuilds the parties,
 * Amtsanlass, Rechtsgrundlage, Kosten and Anhang values from matching descendants, giving its own
 * TextElementFactory to each child it creates.
 */
package asit.not.template.basic;

import java.util.Vector;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ParteienAntrag extends Amtsanlass {
	
	/**
	 * Raw Vector that must hold only Partei objects, since toElement casts each entry.
	 */
	protected Vector parteien_;
	
	public ParteienAntrag() {
		parteien_ = new Vector();
	}
	
	public void addPartei(Partei partei) {
		parteien_.add(partei);
	}
	
	public void removePartei(int partei_idx) {
		parteien_.remove(partei_idx);
	}
	
	public void setPartei(int partei_idx, Partei partei) {
		parteien_.set(partei_idx, partei);
	}
	
	public Element toElement(Document doc) { 
		// Reassigned on every call, before the superclass builds ret.
		elementName_="Parteienantrag";
		Element ret = super.toElement(doc);

		for (int i=0; i< parteien_.size();i++) {
			ret.appendChild(((Partei)parteien_.get(i)).toElement(doc));
		}
		
		return ret;
	}
	
	public void update(Element doc) {
		super.update(doc);
		
		// Replacing the list stops repeated update calls from piling up parties; the Kosten and
		// Anhang values are added through inherited methods with no reset here.
		parteien_ = new Vector();
	
		try {
			// Also matches b:Partei elements nested at any depth, and each one becomes its own
			// entry in document order.
			NodeList nl = XPathAPI.selectNodeList(doc, "descendant-or-self::b:Partei");
			if (nl!=null) {
				for (int i=0; i< nl.getLength();i++) {
					Partei p = new Partei();
					p.setTextElementFactory(factory_);
					p.update((Element)nl.item(i));
					addPartei(p);
				}
			}
			
			Node n = XPathAPI.selectSingleNode(doc, "descendant-or-self::b:Amtsanlass");
			if (n!=null) {
				amtsanlass_ = new Amtsanlass();
				amtsanlass_.setTextElementFactory(factory_);
				amtsanlass_.update((Element) n);
			}
			
			n = XPathAPI.selectSingleNode(doc, "descendant-or-self::b:Rechtsgrundlage");
			if (n!=null) {
				rechtsgrundlage_ = factory_.getTextElement((Element)n);		
			}
			

			nl = XPathAPI.selectNodeList(doc, "descendant-or-self::b:Kosten");
			if (nl!=null) {
				for (int i=0; i< nl.getLength();i++) {
					Kosten k = new Kosten();
					k.setTextElementFactory(factory_);
					k.update((Element)nl.item(i));
					addKosten(k);
				}
			}

			nl= XPathAPI.selectNodeList(doc, "descendant-or-self::b:Anhang/text()");
			if (nl!=null) {
				for (int i=0; i< nl.getLength(); i++) {
					addAnhang(nl.item(i).getNodeValue());
				}
			}
			
			
		} catch (TransformerException e) {
			e.printStackTrace();
		}
	}

	
}
