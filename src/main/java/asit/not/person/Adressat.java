/*
 * Models the addressee of a notification: an optional person, postal address, internet address and
 * phone number, each null until set. Data enters through doImport from an old store record,
 * through update from a DOM element, or through the setters. It leaves through toElement as a DOM
 * element or through convertToZuseAdressat as a delivery-client addressee. update hands the
 * inherited factory_ to the person and address objects it creates, and toElement needs that
 * factory whenever the internet address or phone number is present.
 */
package asit.not.person;

import asit.not.template.TextElement;
import asit.not.template.TextElementParser;
import asit.not.template.basic.SimpleTextElement;

import org.w3c.dom.Element;

/**
 * Addressee of a notification: person, postal address, internet address
 * and phone number.
 */
public class Adressat extends TextElementParser {

	/**
	 * After update this holds a KompNatuerlichePerson or a KompNichtNatuerlichePerson; doImport
	 * always stores a KompNatuerlichePerson.
	 */
	protected AbstractPerson person_ = null ;
	protected KompPostalAddress address_ = null ;

	protected TextElement internetAdress_ = null ;
	protected TextElement telefonnummer_ = null ;
    
    /**
     * Qualified name of the root element that toElement creates in the notificationdata namespace.
     */
    protected String elementName_ = "b:Adressat" ;

    /**
     * Returns true if the input is null or blank.
     * 
     * @param input
     * @return true if null or blank
     */
    public boolean empty(String input) {
        // Example: null, "" and "   " all give true, while " 8010 " gives false because trimming
        // leaves text.
        return input == null || "".equals(input.trim()) ;
    }
    
    /**
     * Imports the content of an old asit.not.store.address.Adressat
     * 
     * @param input
     */
    public void doImport(asit.not.store.address.Adressat input) {
    
        //
		// 2. Die Personenangaben
	    //
        KompNatuerlichePerson person = new KompNatuerlichePerson() ;
        // The person is built and replaces person_ on every import, even when all imported fields
        // are null.
        person.setIdentifications(input.getIdentifications()) ;
        person.setVorname(input.getVorName()) ;
        person.setFamilienname(input.getFamilienName()) ;
        person.setAffix(input.getAkademischerGrad()) ;
        person.setFamilienstand(input.getFamilienStand()) ;
        person.setGeburtsdatum(input.getGeburtsDatumString()) ;
        person.setGeburtsort(input.getGeburtsOrt()) ;
        person.setGeschlecht(input.getGeschlecht()) ;

        person_ = person ;
	               
		//
		// 3. Die Adressangaben
	    //
		if (!empty(input.getPlz()) &&
			!empty(input.getGebaeudeNummer()) &&
			!empty(input.getGemeinde()) &&
			!empty(input.getStrassenName())) { 
        
	        // Reached only when postcode, building number, municipality and street name are all
	        // non-blank. Otherwise address_ keeps whatever it held before instead of being
	        // cleared.
	        KompPostalAddress address = new KompPostalAddress() ;
	        address.setPostleitzahl(input.getPlz()) ;
	        address.setGebaeude(input.getGebaeudeNummer()) ;
	        address.setGemeinde(input.getGemeinde()) ;
	        address.setStrassenname(input.getStrassenName()) ;

	        address_ = address ;
		}
        
        //
		// 7. Die Internetadresse
		//
		internetAdress_ = new TextElement();
		// The internet address is replaced on every import, even when the old record has no email.
		// doImport never touches the phone number.
		internetAdress_.setText(input.getEmail()) ;
	}

    
    /**
     * Converts into an asit.moa.client.deliver.address.Adressat
     * @return the converted addressee
     */
    
    public asit.moa.client.deliver.address.Adressat convertToZuseAdressat() {
        asit.moa.client.deliver.address.Adressat adressat =
			new asit.moa.client.deliver.address.Adressat() ;

		// KompNatuerlichePerson.convertToZusePerson sets the same flag on the converted person.
		adressat.setUseGerman(false) ;
		
		// Each part is copied only when present. The internet address and phone number are handed
		// over as plain text, not as elements.
		if (person_ != null) {
			adressat.setPerson(person_.convertToZusePerson());
		}
		
        if (address_ != null) {
            adressat.setPostAddress(address_.convertToZuseAddress());
        }
        
		if (internetAdress_ != null) {
			adressat.setAInternetAdress(internetAdress_.getText()) ;
		}
		
		if (telefonnummer_ != null) {
			adressat.setATelefonnummer(telefonnummer_.getText()) ;
		}

        
		return adressat;
    }
    
    /**
     * Sets the name of the element. Default is <code>b:Adressat</code>.
     * @param name
     */
    public void setElementName(String name) {
        this.elementName_ = name ;
    }
    
    /**
     * Returns the name of the element.
     * @return element name
     */
    public String getElementName() {
        return this.elementName_ ;
    }

    /**
     * Returns the postal address or null
     * @return PostalAddress or null
     */
    public KompPostalAddress getPostalAddress() {
        return this.address_ ;
    }
    
    /**
     * Set the postal address information.
     * @param address
     */
    public void setPostalAddress(KompPostalAddress address) {
        this.address_ = address ;
    }
    
    /**
     * Sets the person-information.
     * @param person
     */
    public void setPerson(AbstractPerson person) {
        this.person_ = person ;
    }
    
    /**
     * Returns the person information.
     * @return person or null
     */
    public AbstractPerson getPerson() {
        return person_ ;
    }
	
	
	/**
	 * Children follow a fixed order (person, postal address, internet address, phone number), and
	 * absent parts are skipped.
	 */
	public org.w3c.dom.Element toElement(org.w3c.dom.Document doc) {
		
		org.w3c.dom.Element root = doc.createElementNS(
		    "http://reference.e-government.gv.at/namespace/notificationdata/20040510#", elementName_) ;
		
		if (person_ != null) {
            root.appendChild(person_.toElement(doc));
		}
        
        if (address_ != null) {
            root.appendChild(address_.toElement(doc)) ;
        }
              		
		// The internet address element is wrapped in p:InternetAdresse, the shape update reads
		// back through p:InternetAdresse/p:Adresse.
		if (internetAdress_ != null) {
			org.w3c.dom.Element label = doc.createElementNS(
				"http://reference.e-government.gv.at/namespace/persondata/de/20040201#", "p:InternetAdresse") ;
			root.appendChild(label) ;
			label.appendChild(internetAdress_.toElement(doc, "person", factory_.getMode())) ;
		}

   		// The phone element sits two levels deep, under p:TelefonAdresse and then p:Nummer,
   		// matching the path update searches.
   		if (telefonnummer_ != null) {
   			org.w3c.dom.Element phone = doc.createElementNS(
				"http://reference.e-government.gv.at/namespace/persondata/de/20040201#", "p:TelefonAdresse") ;
			root.appendChild(phone) ;
			org.w3c.dom.Element number = doc.createElementNS(
				"http://reference.e-government.gv.at/namespace/persondata/de/20040201#", "p:Nummer") ;
			phone.appendChild(number) ;
			number.appendChild(telefonnummer_.toElement(doc, "person", factory_.getMode())) ;
   		}
   
 		return root ;
	}

	/* (non-Javadoc)
	 * @see asit.not.template.TextElementParser#update(org.w3c.dom.Element)
	 */
	public void update(Element root) {
		// factory_ is handed to each new sub-object before its update runs, because
		// AbstractPerson.update throws a NullPointerException when no factory is set.
		try {

			org.w3c.dom.Node node = org.apache.xpath.XPathAPI.selectSingleNode(
					root,
					"descendant-or-self::p:KompakteNatuerlichePerson");
			if (node != null) {
				person_ = new KompNatuerlichePerson() ;
				person_.setTextElementFactory(factory_) ;
				person_.update((org.w3c.dom.Element) node);
			}

			node = org.apache.xpath.XPathAPI.selectSingleNode(
										  root,
										  "descendant-or-self::p:KompakteNichtNatuerlichePerson");
			// Checked after the natural person, so when both kinds occur below root the
			// non-natural person replaces the one just read.
			if (node != null) {
				person_ = new KompNichtNatuerlichePerson() ;
				person_.setTextElementFactory(factory_) ;
				person_.update((org.w3c.dom.Element) node);
			}
			
			node = org.apache.xpath.XPathAPI.selectSingleNode(
										  root,
										  "descendant-or-self::p:KompaktePostAdresse");
			if (node != null) {
				address_ = new KompPostalAddress() ;
				address_.setTextElementFactory(factory_) ;
				address_.update((org.w3c.dom.Element) node);
			}

			// InternetAdresse (optional)
			
			node = org.apache.xpath.XPathAPI.selectSingleNode(
										  root,
										  "descendant-or-self::p:InternetAdresse/p:Adresse");
			// Only the inner p:Adresse element is kept, and toElement rebuilds the wrapper. Fields
			// are replaced only when a match is found, so absent elements leave earlier values in
			// place.
			if (node != null) {
				internetAdress_ = factory_.getTextElement((org.w3c.dom.Element) node);
			}
			
            node = org.apache.xpath.XPathAPI.selectSingleNode(
										  root,
										  "descendant-or-self::p:TelefonAdresse/p:Nummer/p:FormatierteNummer");
			if (node != null) {
				telefonnummer_ = factory_.getTextElement((org.w3c.dom.Element) node) ;
			}
		} catch (javax.xml.transform.TransformerException t) {
			throw new IllegalArgumentException(t) ;
		}

	}

    /**
     * Get string description of this addressee person and address.
     */
    public String toString() {
        // Example: with neither part set the result is "[ Keine Personenangaben ] - [ Keine
        // Adressangaben ]".
        return getPersonDescription() + " - " + getAddressDescription() ;
    }
    
    /**
     * Get string description of this addressee person.
     * @return person description
     */
    public String getPersonDescription() {
        if (person_ != null) {
            return person_.toString() ;
        }
        return "[ Keine Personenangaben ]" ;
    }
    
    /**
     * Get the string representation of the address.
     * @return address description
     */
    public String getAddressDescription() {
        if (address_ != null) {
            return address_.toString() ;
        }
        return "[ Keine Adressangaben ]" ;
    }

    public String getInternetAdress() {
        return internetAdress_ == null ? null : internetAdress_.getText() ;
    }
	
   	public void setInternetAdress(String internetAdress) {
		if (internetAdress_ != null) {
			internetAdress_.setText(internetAdress) ;
		} else {
			// The new element is named Adresse, and the phone setter below uses FormatierteNummer;
			// these are the inner names update looks for.
			internetAdress_ = new SimpleTextElement("Adresse") ;
			internetAdress_.setText(internetAdress) ;
		}
	}

	public String getTelefonnummer() {
		return telefonnummer_ == null ? null : telefonnummer_.getText() ;
	}

	public void setTelefonnummer(String phonenumber) {
		if (telefonnummer_ != null) {
			telefonnummer_.setText(phonenumber) ;
		} else {
			telefonnummer_ = new SimpleTextElement("FormatierteNummer") ;
			telefonnummer_.setText(phonenumber) ;
		}
	}
}
