package asit.not.template.basic;

import asit.not.template.TextElement;
import asit.not.template.TextElementParser;

import java.util.List;
import java.util.Vector;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The b:Spruchteil element of a notification.
 */
public class Spruchteil extends TextElementParser {
	
	/**
	 * Lists start empty and single parts start null; toElement skips null parts and empty lists.
	 */
	protected Vector parteienantrage_;
	protected Amtsanlass amtsanlass_;
	protected Vector anhaenge_;
	protected TextElement rechtsgrundlage_;
	protected Vector kosten_;

	public Spruchteil() {
		parteienantrage_ = new Vector();
		amtsanlass_ = null;
		anhaenge_ = new Vector();
		rechtsgrundlage_ = null;
		kosten_ = new Vector();
	}	
	
	
	/**
	 * @return Returns the anhaenge_.
	 */
	public List getAnhaenge() {
		// Returns the live list, so changes made through it appear in the next toElement. Only
		// Strings may be added, because toElement casts each entry.
		return anhaenge_;
	}

	/* (non-Javadoc)
	 * @see asit.not.template.TextElementParser#toElement(org.w3c.dom.Document)
	 */
	public Element toElement(Document doc) {
		// Output order is fixed: Parteienanträge, Amtsanlass, Rechtsgrundlage, Kosten, Anhaenge.
		// factory_ must be set when a Rechtsgrundlage is present.
		Element ret = doc.createElementNS(
				"http://reference.e-government.gv.at/namespace/notificationdata/20040510#",
				"b:Spruchteil");
		
		for (int i=0; i< parteienantrage_.size();i++) {
			ret.appendChild(((ParteienAntrag)parteienantrage_.get(i)).toElement(doc));
		}

		if (amtsanlass_!=null)
			ret.appendChild(amtsanlass_.toElement(doc));

		if (rechtsgrundlage_!=null)
			ret.appendChild(rechtsgrundlage_.toElement(doc, "notification", factory_.getMode()));

		for (int i=0; i< kosten_.size();i++)
			ret.appendChild(((Kosten)kosten_.get(i)).toElement(doc));
		
		
		// An empty list writes no b:Anhaenge wrapper at all; otherwise each entry becomes its own
		// b:Anhang.
		if (anhaenge_.size()>0) {
			Element eAnhaenge = doc.createElementNS(
					"http://reference.e-government.gv.at/namespace/notificationdata/20040510#",
					"b:Anhaenge");
			ret.appendChild(eAnhaenge);
			for (int i=0;i<anhaenge_.size();i++) {
				Element eAnhang = doc.createElementNS(
						"http://reference.e-government.gv.at/namespace/notificationdata/20040510#",
						"b:Anhang");
				eAnhaenge.appendChild(eAnhang);
				eAnhang.appendChild(doc.createTextNode((String)anhaenge_.get(i)));
			}
		}
		
		return ret;
	}

	
	/* (non-Javadoc)
	 * @see asit.not.template.TextElementParser#update(org.w3c.dom.Element)
	 */
	public void update(Element doc) {
		// Lists are reset so update replaces them. amtsanlass_ and rechtsgrundlage_ are not reset
		// and keep old values if absent from doc.
		parteienantrage_ = new Vector();
		kosten_ = new Vector();
		anhaenge_ = new Vector();
	
		try {
			// Parteienanträge
			NodeList nl = XPathAPI.selectNodeList(doc, "descendant-or-self::b:Parteienantrag");
			if (nl!=null) {
				for (int i=0; i< nl.getLength();i++) {
					ParteienAntrag p = new ParteienAntrag();
					p.setTextElementFactory(factory_);
					p.update((Element)nl.item(i));
					addParteienAntrag(p);
				}
			}
			
			// Amtsanlaß
			Node n = XPathAPI.selectSingleNode(doc, "descendant-or-self::b:Amtsanlass");
			if (n!=null) {
				amtsanlass_ = new Amtsanlass();
				amtsanlass_.setTextElementFactory(factory_);
				amtsanlass_.update((Element) n);
			}
			
			// Rechtsgrundlage
			n = XPathAPI.selectSingleNode(doc, "descendant-or-self::b:Rechtsgrundlage");
			if (n!=null) {
				rechtsgrundlage_ = factory_.getTextElement((Element)n);		
			}
			
			// Kosten
			nl = XPathAPI.selectNodeList(doc, "descendant-or-self::b:Kosten");
			if (nl!=null) {
				for (int i=0; i< nl.getLength();i++) {
					Kosten k = new Kosten();
					k.setTextElementFactory(factory_);
					k.update((Element)nl.item(i));
					addKosten(k);
				}
			}

			
			// Anhänge
			nl= XPathAPI.selectNodeList(doc, "descendant-or-self::b:Anhang/text()");
			if (nl!=null) {
				for (int i=0; i< nl.getLength(); i++) {
					addAnhang(nl.item(i).getNodeValue());
				}
			}
			
		} catch (TransformerException e) {
			// An XPath error stops the remaining steps; whatever was parsed up to that point
			// stays.
			e.printStackTrace();
		}
	}

	/**
	 * Adds an attachment to this specification.
	 * 
	 * @param attachment the attachment to be added.
	 */
	public void addAnhang(String attachment) {
		anhaenge_.add(attachment);
	}
	/**
	 * Removes the attachment at the given index.
	 * 
	 * @param index the index of the attachment to be removed.
	 */
	public void removeAnhang(int index) {
		// Vector throws ArrayIndexOutOfBoundsException for an index outside 0..size-1; the same
		// applies to the other index-based setters and removers.
		anhaenge_.remove(index);
	}
	/**
	 * Replaces the attachment at the given index with the new one.
	 * 
	 * @param index index of the attachment to be replaced.
	 * @param attachment the new attachment.
	 */
	public void setAnhang(int index, String attachment) {
		anhaenge_.set(index, attachment);
	}

	/**
	 * Adds a Kosten element (any costs) to this specification.
	 * 
	 * @param costs the costs to be added.
	 */
	public void addKosten(Kosten costs) {
		kosten_.add(costs);
	}
	/**
	 * Removes the costs element at the given index.
	 * 
	 * @param index the index of the costs to be removed.
	 */
	public void removeKosten(int index) {
		kosten_.remove(index);
	}

	/**
	 * Replaces the costs at the given index with the new one.
	 * 
	 * @param index index of the costs to be replaced.
	 * @param costs the new costs.
	 */
	public void setKosten(int index, Kosten costs) {
		kosten_.set(index, costs);
	}
	
	public void addParteienAntrag(ParteienAntrag partei_antrag) {
		parteienantrage_.add(partei_antrag);
	}
	
	public void removeParteienAntrag(int partei_antrag_idx) {
		parteienantrage_.remove(partei_antrag_idx);
	}
	
	public void setParteienAntrag(int partei_antrag_idx, ParteienAntrag partei_antrag) {
		parteienantrage_.set(partei_antrag_idx, partei_antrag);
	}
	
	public String getRechtsgrundlage() {
		return rechtsgrundlage_==null ? null : rechtsgrundlage_.getText();
	}

	public void setRechtsgrundlage(String rg) {
		// Created on first set and reused afterwards, so attributes of an element read by update
		// are kept.
		if (rechtsgrundlage_==null) {
			rechtsgrundlage_ = new SimpleTextElement("Rechtsgrundlage");
		}
		rechtsgrundlage_.setText(rg);
	}
}
