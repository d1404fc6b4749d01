/*
 * Key-data entry that adds a postal address. toElement names its element TypAdresse, lets EckDatum
 * write the field name, then appends the address as b:Adresse. update parses the field name first,
 * then builds a new KompPostalAddress from the first b:Adresse below the element.
 */
package asit.not.template.basic;

import asit.not.person.KompPostalAddress;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class EckDatumTypAdresse extends EckDatum {

	protected KompPostalAddress adresse_ = null;
	
	/**
	 * @return Returns the adresse_.
	 */
	public KompPostalAddress getAdresse() {
		return adresse_;
	}
	
	/**
	 * @param adresse The adresse_ to set.
	 */
	public void setAdresse(KompPostalAddress adresse) {
		this.adresse_ = adresse;
	}

	/* (non-Javadoc)
	 * @see asit.not.template.basic.EckDatum#toElement(org.w3c.dom.Document)
	 */
	public Element toElement(Document doc) {
		elementName_ = "TypAdresse";
		Element ecd = super.toElement(doc);
		if (adresse_ != null) {
			// Renames the held address object itself, so the new name stays on it after this call.
			adresse_.setElementName("b:Adresse");
			ecd.appendChild(adresse_.toElement(doc));
		}
		return ecd;
	}

	/* (non-Javadoc)
	 * @see asit.not.template.basic.EckDatum#update(org.w3c.dom.Element)
	 */
	public void update(Element e) {
		// super.update throws if factory_ is missing, before the address is looked up.
		super.update(e);
		try {
			Node n = XPathAPI.selectSingleNode(e, "descendant-or-self::b:Adresse" );
			if (n != null) {
				adresse_ = new KompPostalAddress();
				adresse_.setTextElementFactory(factory_);
				adresse_.update((Element)n);
			}
		}
		catch (TransformerException exc) {
			exc.printStackTrace();
		}
	}

}
