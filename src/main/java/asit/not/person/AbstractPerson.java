/*
 * Holds the identification numbers common to every person element as optional TextElement fields
 * and maps them between a DOM tree and the object. update reads them from an existing element by
 * XPath through the inherited factory_, and toElement writes them back as children of a new
 * element named personName_. The getters read the fields, and the setters fill them or create
 * them. Subclasses call super.toElement first and then append their own children to root_, and
 * they call super.update before reading their own fields. Each subclass's convertToZusePerson
 * turns the object into the delivery-client person type.
 */
package asit.not.person;

import asit.not.template.TextElement;
import asit.not.template.TextElementParser;
import asit.not.template.basic.SimpleTextElement;

/**
 * Common base of the person elements, holding the identification numbers
 * shared by all persons.
 */
public abstract class AbstractPerson extends TextElementParser {

	/**
	 * Each identification field stays null until update finds its element or its setter is called.
	 * Null fields are left out of toElement, and their getters return null.
	 */
	protected TextElement firmenBuchNummer_ = null ;
	protected TextElement matrikelNummer_ = null ;
	protected TextElement sozialVersicherungsNummer_ = null ;
	protected TextElement stammzahl_ = null ;
	protected TextElement steuernummer_ = null ;
	protected TextElement vereinsnummer_ = null ;
	protected TextElement zmrZahl_ = null ;
	
	/**
	 * Name des Personen Elements.
	 */
	protected String personName_ = "AbstractPerson";

	/**
	 * Set again by every toElement call and kept so that subclass toElement overrides can append
	 * further children after calling super.toElement. It is null before the first call.
	 */
	protected org.w3c.dom.Element root_ = null ;
	
	/**
	 * Neither written by toElement nor read by update. It only passes through the setter and
	 * getter, and KompNatuerlichePerson copies it in convertToZusePerson.
	 */
	protected asit.moa.client.deliver.address.Identification[] identifications_ = null ;
	
	/**
	 * Each subclass builds the matching delivery-client person type from its own fields.
	 */
	public abstract asit.moa.client.deliver.address.AbstractPerson convertToZusePerson() ;
	
	/**
	 * Set the name of the personen element.
	 * <p>
	 * Default is <code>AbstractPerson</code>
	 * </p>
	 * 
	 * @param name
	 */
	public void setElementName(String name) {
		// Changes only the qualified name used by the next toElement call; the namespace URI stays
		// the persondata one.
		this.personName_ = name ;
	}

	

	
	/* (non-Javadoc)
	 * @see asit.not.template.TextElementParser#toElement(org.w3c.dom.Document)
	 */
	public org.w3c.dom.Element toElement(org.w3c.dom.Document doc) {

		
		/*
		<p:AbstractPerson>
		        <p:Firmenbuchnummer FieldID="...">...</p:Firmenbuchnummer>?
		        <p:Matrikelnummer FieldID="...">...</p:Matrikelnummer>?
		        <p:Sozialversicherungsnummer FieldID="...">...</p:Sozialversicherungsnummer>?
		        <p:Stammzahl FieldID="...">...</p:Stammzahl>?
		        <p:Steuernummer FieldID="...">...</p:Steuernummer>?
		        <p:Vereinsnummer FieldID="...">...</p:Vereinsnummer>?
		        <p:ZMRzahl FieldID="...">...</p:ZMRzahl>?
		</p:AbstractPerson>
		*/		

		root_ = doc.createElementNS("http://reference.e-government.gv.at/namespace/persondata/de/20040201#", personName_) ;
	
		// Children are appended in this fixed order, Firmenbuchnummer through ZMRzahl, whatever
		// order update found them in. factory_ must be set whenever any field is non-null, because
		// its mode is fetched for each appended child.
		if (firmenBuchNummer_ != null) {
			root_.appendChild( 
				firmenBuchNummer_.toElement(doc, "person", factory_.getMode()));
		}
	
	
		if (matrikelNummer_ != null) {
			root_.appendChild( 
				matrikelNummer_.toElement(doc, "person", factory_.getMode()));
		}
	
		if (sozialVersicherungsNummer_ != null) {
			root_.appendChild( 
				sozialVersicherungsNummer_.toElement(doc, "person", factory_.getMode()));
		}

		if (stammzahl_ != null) {
			root_.appendChild( 
				stammzahl_.toElement(doc, "person", factory_.getMode()));
		}

		if (steuernummer_ != null) {
			root_.appendChild( 
				steuernummer_.toElement(doc, "person", factory_.getMode()));
		}

		if (vereinsnummer_ != null) {
			root_.appendChild( 
				vereinsnummer_.toElement(doc, "person", factory_.getMode()));
		}

		if (zmrZahl_ != null) {
			root_.appendChild( 
				zmrZahl_.toElement(doc, "person", factory_.getMode()));
		}


		return root_ ;
	}

	/* (non-Javadoc)
	 * @see asit.not.template.TextElementParser#update(org.w3c.dom.Element)
	 */
	public void update(org.w3c.dom.Element root) {
		// Checked before any lookup so that a missing factory fails with a clear message;
		// Adressat.update hands its factory to each person it creates before calling this method.
		if (factory_ == null) {
			throw new NullPointerException("No TextElementFactory set.");
		}
		// Each lookup uses descendant-or-self, so the first matching element in document order at
		// or below root is taken, even a deeply nested one. A field is overwritten only when a
		// match exists, so a second update keeps earlier values for elements that are absent the
		// second time.
		try {

			// "Firmenbuchnummer",
			org.w3c.dom.Node node = org.apache.xpath.XPathAPI.selectSingleNode(
				root,
				"descendant-or-self::p:Firmenbuchnummer");	
			if (node != null) {
				firmenBuchNummer_ = factory_.getTextElement((org.w3c.dom.Element) node) ;
			}
				
			// "Matrikelnummer",
			node = org.apache.xpath.XPathAPI.selectSingleNode(
				root,
				"descendant-or-self::p:Matrikelnummer");	
			if (node != null) {
				matrikelNummer_ = factory_.getTextElement((org.w3c.dom.Element) node) ;
			}

			// "Sozialversicherungsnummer",
			node = org.apache.xpath.XPathAPI.selectSingleNode(
				root,
				"descendant-or-self::p:Sozialversicherungsnummer");	
			if (node != null) {
				sozialVersicherungsNummer_ = factory_.getTextElement((org.w3c.dom.Element) node) ;
			}
			
			// "Stammzahl",
			node = org.apache.xpath.XPathAPI.selectSingleNode(
				root,
				"descendant-or-self::p:Stammzahl");	
			if (node != null) {
				stammzahl_ = factory_.getTextElement((org.w3c.dom.Element) node) ;
			}
			
			// "Steuernummer",
			node = org.apache.xpath.XPathAPI.selectSingleNode(
				root,
				"descendant-or-self::p:Steuernummer");	
			if (node != null) {
				steuernummer_ = factory_.getTextElement((org.w3c.dom.Element) node) ;
			}

			// "Vereinsnummer",
			node = org.apache.xpath.XPathAPI.selectSingleNode(
				root,
				"descendant-or-self::p:Vereinsnummer");	
			if (node != null) {
				vereinsnummer_ = factory_.getTextElement((org.w3c.dom.Element) node) ;
			}
			
			// "ZMRzahl",
			node = org.apache.xpath.XPathAPI.selectSingleNode(
				root,
				"descendant-or-self::p:ZMRzahl");	
			if (node != null) {
				zmrZahl_ = factory_.getTextElement((org.w3c.dom.Element) node) ;
			}

		} catch (javax.xml.transform.TransformerException tex) {
			// XPath evaluation failures surface as an unchecked IllegalArgumentException wrapping
			// the TransformerException, so callers need not declare it.
			throw new IllegalArgumentException(tex) ;
		}

	}

	
	/**
	 * <pre>
	 *          <p:Sozialversicherungsnummer FieldID="...">...</p:Sozialversicherungsnummer>
	 * 			0..1
	 * </pre>
	 * @return text or null
	 */
	public String getSozialversicherungsnummer() {
		return sozialVersicherungsNummer_ == null ? null : sozialVersicherungsNummer_.getText() ;
	}
	
	/**
	 * Sets the Sozialversicherungsnummer.
	 * @param number
	 */
	public void setSozialversicherungsnummer(String number) {
		// An existing element, possibly made by the factory during update, is reused and only its
		// text changes. Otherwise a SimpleTextElement is created with the unprefixed local name,
		// and the same pattern holds for every setter below.
		if (sozialVersicherungsNummer_ != null) {
			sozialVersicherungsNummer_.setText(number) ;
		} else {
			sozialVersicherungsNummer_ = new SimpleTextElement("Sozialversicherungsnummer") ;
			sozialVersicherungsNummer_.setText(number) ;
		}
	}

	/**
	 * <pre>
	 *              <p:Stammzahl FieldID="...">...</p:Stammzahl>
	 * 				0..1
	 * </pre>
	 * @return text or null
	 */
	public String getStammzahl() {
		return stammzahl_ == null ? null : stammzahl_.getText() ;
	}

	/**
	 * Sets the Stammzahl.
	 * @param stammzahl
	 */
	public void setStammzahl(String stammzahl) {
		// A null argument still creates the element when none exists, so toElement will then emit
		// it.
		if (stammzahl_ != null) {
			stammzahl_.setText(stammzahl) ;
		} else {
			stammzahl_ = new SimpleTextElement("Stammzahl") ;
			stammzahl_.setText(stammzahl) ;
		}
	}

	
	/**
	 * <pre>
	          <p:Steuernummer FieldID="...">...</p:Steuernummer>
	 *          0..1
	 * </pre>
	 * @return text or null
	 */
	public String getSteuernummer() {
		return steuernummer_ == null ? null : steuernummer_.getText() ;
	}


	/**
	 * Sets the Steuernummer.
	 * @param steuernummer
	 */
	public void setSteuernummer(String steuernummer) {
		if (steuernummer_ != null) {
			steuernummer_.setText(steuernummer) ;
		} else {
			steuernummer_ = new SimpleTextElement("Steuernummer") ;
			steuernummer_.setText(steuernummer) ;
		}
	}
	
	
	/**
	 * <pre>
	        <p:Vereinsnummer FieldID="...">...</p:Vereinsnummer>
	 *          0..1
	 * </pre>
	 * @return text or null
	 */
	public String getVereinsnummer() {
		return vereinsnummer_ == null ? null : vereinsnummer_.getText() ;
	}

	/**
	 * Sets the Vereinsnummer.
	 * @param vereinsnummer
	 */
	public void setVereinsnummer(String vereinsnummer) {
		if (vereinsnummer_ != null) {
			vereinsnummer_.setText(vereinsnummer) ;
		} else {
			vereinsnummer_= new SimpleTextElement("Vereinsnummer") ;
			vereinsnummer_.setText(vereinsnummer) ;
		}
	}


	/**
	 * <pre>
	        <p:ZMRzahl FieldID="...">...</p:ZMRzahl>
	 *          0..1
	 * </pre>
	 * @return text or null
	 */
	public String getZMRZahl() {
		return zmrZahl_ == null ? null : zmrZahl_.getText() ;
	}

	/**
	 * Sets the ZMRzahl.
	 * @param zmrNumber
	 */
	public void setZMRZahl(String zmrNumber) {
		if (zmrZahl_ != null) {
			zmrZahl_.setText(zmrNumber) ;
		} else {
			// The element is named ZMRzahl, the same local name update searches for, although the
			// accessor spells it ZMRZahl.
			zmrZahl_ = new SimpleTextElement("ZMRzahl") ;
			zmrZahl_.setText(zmrNumber) ;
		}
	}

	
	/**
	 * <pre>
	        <p:Firmenbuchnummer FieldID="...">...</p:Firmenbuchnummer>
	 *          0..1
	 * </pre>
	 * @return text or null
	 */
	public String getFirmenbuchnummer() {
		return firmenBuchNummer_ == null ? null : firmenBuchNummer_.getText() ;
	}
	
	/**
	 * Sets the Firmenbuchnummer.
	 * @param firmenBuchNummer
	 */
	public void setFirmenbuchnummer(String firmenBuchNummer) {
		if (firmenBuchNummer_ != null) {
			firmenBuchNummer_.setText(firmenBuchNummer) ;
		} else {
			firmenBuchNummer_ = new SimpleTextElement("Firmenbuchnummer") ;
			firmenBuchNummer_.setText(firmenBuchNummer) ;
		}
	}

	/**
	 * <pre>
		<p:Matrikelnummer FieldID="...">...</p:Matrikelnummer>
	 *          0..1
	 * </pre>
	 * @return text or null
	 */
	public String getMatrikelnummer() {
		return matrikelNummer_ == null ? null : matrikelNummer_.getText() ;
	}
	
	/**
	 * Sets the Matrikelnummer.
	 * @param nr
	 */
	public void setMatrikelnummer(String nr) {
		if (matrikelNummer_ != null) {
			matrikelNummer_.setText(nr) ;
		} else {
			matrikelNummer_ = new SimpleTextElement("Matrikelnummer") ;
			matrikelNummer_.setText(nr) ;
		}
	}
	
	/**
	 * Returns the identifications or null
	 * @return identifications or null
	 */
	public asit.moa.client.deliver.address.Identification[] getIdentifications() {
		// Returns the stored array itself, so changes to its entries are seen by this object and
		// by later conversions.
		return identifications_ ;
	}
	
	/**
	 * Sets the persons identifications.
	 * @param identifications
	 */
	public void setIdentifications(asit.moa.client.deliver.address.Identification[] identifications) {
		// Stores the reference as given; null is accepted and passed on unchanged by
		// convertToZusePerson.
		this.identifications_ = identifications ;
	}
}
