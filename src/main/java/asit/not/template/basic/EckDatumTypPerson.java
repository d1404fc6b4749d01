/*
 * Key-data entry that adds a person: toElement names its element TypPerson and appends the stored
 * Adressat as b:Person after the field name. update reads the first b:Person below the element
 * into a new Adressat. The accessors getAdresse and setAdresse read and write person_.
 */
package asit.not.template.basic;

import asit.not.person.Adressat;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class EckDatumTypPerson extends EckDatum {

	protected Adressat person_ = null;
	
	/**
	 * @return Returns the person_.
	 */
	public Adressat getAdresse() {
		return person_;
	}
	
	/**
	 * @param person The person_ to set.
	 */
	public void setAdresse(Adressat person) {
		this.person_ = person;
	}

	/* (non-Javadoc)
	 * @see asit.not.template.basic.EckDatum#toElement(org.w3c.dom.Document)
	 */
	public Element toElement(Document doc) {
		elementName_ = "TypPerson";
		Element ecd = super.toElement(doc);
		if (person_ != null) {
			// Changes the element name on the shared Adressat object, so any caller holding it
			// sees the new name too.
			person_.setElementName("b:Person");
			ecd.appendChild(person_.toElement(doc));
		}
		return ecd;
	}

	/* (non-Javadoc)
	 * @see asit.not.template.basic.EckDatum#update(org.w3c.dom.Element)
	 */
	public void update(Element e) {
		super.update(e);
		try {
			Node n = XPathAPI.selectSingleNode(e, "descendant-or-self::b:Person" );
			if (n != null) {
				person_ = new Adressat();
				person_.setTextElementFactory(factory_);
				person_.update((Element)n);
			}
		}
		catch (TransformerException exc) {
			exc.printStackTrace();
		}
	}

}
