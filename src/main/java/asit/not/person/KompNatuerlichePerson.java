/*
 * Extends the shared person base with the name, family status, sex, birth data and citizenship of
 * a natural person, written as p:KompakteNatuerlichePerson. The constructor fixes the element
 * name. update and toElement first delegate to AbstractPerson for the identification numbers and
 * then handle this class's fields. convertToZusePerson copies the text of present fields into the
 * delivery-client natural person. Static helpers split a "code - name" choice string, and two sets
 * list the values offered for family status and sex.
 */
package asit.not.person;

import asit.not.template.TextElement;
import asit.not.template.basic.SimpleTextElement;
import asit.not.util.Utils;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Compact natural person (p:KompakteNatuerlichePerson).
 */
public class KompNatuerlichePerson extends AbstractPerson {

	/**
	 * Like the base fields, each stays null until update finds its element or its setter runs.
	 * Citizenship is kept as two separate fields, the ISO code and the country name.
	 */
	protected TextElement vorname_ = null ;
	protected TextElement familienname_ = null ;
	protected TextElement familienstand_ = null ;
	protected TextElement geschlecht_ = null ;
	protected TextElement geburtsdatum_ = null ;
	protected TextElement geburtsort_ = null ;
	protected TextElement staatsangehoerigkeitCode_ = null ;
	protected TextElement staatsangehoerigkeitName_ = null ;
	protected TextElement affix_ = null ;

	/**
	 * Choice string for no country; getCountryCode and getCountryName return null for it.
	 */
	public static final String KEIN = "- kein -" ;
	
	/** Allowed values for Familienstand */
	protected Set familienStaende_ =
		new HashSet(Arrays.asList(new String[] {
			"ledig",
			"verheiratet",
			"verwitwet",
			"geschieden"})) ;

	/** Allowed values for Geschlecht */
	protected Set geschlechter_ =
		new HashSet(Arrays.asList(new String[] {
			"MAENNLICH",
			"WEIBLICH"})) ;
	
	/**
	 * Default constructor. Sets the personName to "p:KompakteNatuerlichePerson".
	 */
	public KompNatuerlichePerson() {
		// Set before any toElement call so the base class names the root element this way instead
		// of using its default.
		personName_ = "p:KompakteNatuerlichePerson" ;
	}
	
	/**
	 * @return allowed values for Familienstand
	 */
	public Collection getPFamilienStaende() {
		// Returns the live set, not a copy, so callers can change it. setFamilienstand does not
		// check its argument against this set.
		return familienStaende_ ;
	}

	/**
	 * @return allowed values for Geschlecht
	 */
	public Collection getPGeschlechter() {
		return geschlechter_ ;	
	}
	
	/**
	 * @return always null
	 */
	public Collection getPStaaten() {
		// No list of states is held here, so callers get null.
		return null ;
	}
	
	/**
	 * Extracts the country code from a choice element.
	 * The input shall look like "{code} - {name}".
	 * @param choice
	 * @return country code or null
	 */
	public static String getCountryCode(String choice) {
		// Takes the text before the first hyphen minus the single space in front of it: in "AUT -
		// Austria" the hyphen is at index 4, giving substring(0, 3) = "AUT". A choice without a
		// hyphen gives substring(0, -2), which throws StringIndexOutOfBoundsException.
		return Utils.isEmpty(choice) || KEIN.equals(choice) ? null : choice.substring(0, choice.indexOf("-")-1) ;	
	}

	/**
	 * Extracts the country name from a choice element.
	 * The input shall look like "{code} - {name}".
	 * @param choice
	 * @return country name or null
	 */
	public static String getCountryName(String choice) {
		// Skips the hyphen and the space after it: for "AUT - Austria" the start is 4 + 2 = 6,
		// giving "Austria". Without a hyphen the start is -1 + 2 = 1, so everything after the
		// first character is returned.
		return Utils.isEmpty(choice) || KEIN.equals(choice) ? null : choice.substring(choice.indexOf("-")+2) ;	
	}


	
	public String toString() {
		// Only the first and family names decide the fallback, so a person with just a birth date
		// also prints "[ Keine Angaben ]".
		if (vorname_ == null && familienname_ == null) {
			return "[ Keine Angaben ]" ;
		} else {
			String result = "" ;
		
			if (vorname_ != null) {
				// Concatenation uses each TextElement's own toString rather than getText, so the
				// output depends on how that class prints itself.
				result += vorname_ ;
			}
			if (familienname_ != null) {
				if (vorname_ != null) result += " " ;
				result += familienname_ ;
			}
			if (geburtsdatum_ != null) {
				// In this branch at least one name is always set, so the date is always preceded
				// by a comma. For example, a family name and date alone give "family, date".
				if (vorname_ != null || familienname_ != null) result += ", " ;
				result += geburtsdatum_ ;
			}
			
			return result ;
		}	
	}
	
	
	
	/* (non-Javadoc)
	 * @see asit.not.template.TextElementParser#toElement(org.w3c.dom.Document)
	 */
	public Element toElement(Document doc) {
		/*
		<p:KompakteNatuerlichePerson>
		        <p:…>…</p:…>* – Natürliche Person (siehe NatuerlichePerson)
		        <p:KompakterPersonenName>
		                <p:…>…</p:…>*
		        </p:KompakterPersonenName>
		        <p:Familienstand FieldID="...">ledig|verheiratet|verwitwet|geschieden</p:Familienstand>?
		        <p:Geschlecht FieldID="...">MAENNLICH|WEIBLICH</p:Geschlecht>?
		        <p:Geburtsdatum FieldID="...">1940-10-10</p:Geburtsdatum>?
		        <p:Geburtsort FieldID="...">Graz</p:Geburtsort>?
		        <p:ISOCode3 FieldID="...">AGO</p:ISOCode3>?
		        <p:Staatsangehoerigkeit FieldID="...">Anguilla</p:Staatsangehoerigkeit>?
		</p:KompakteNatuerlichePerson>
		*/
		
		super.toElement(doc) ;
		
		// The name wrapper is appended even when first name, family name and affix are all null,
		// which yields an empty p:KompakterPersonenName. It follows the identification children
		// that super.toElement already placed on root_.
		org.w3c.dom.Element name = doc.createElementNS(
			"http://reference.e-government.gv.at/namespace/persondata/de/20040201#", "p:KompakterPersonenName") ;
		root_.appendChild(name) ;
		
		if (vorname_ != null) {
			name.appendChild(
				vorname_.toElement(doc, "person", factory_.getMode())) ;
		}
		
		if (familienname_ != null) {
			name.appendChild(
				familienname_.toElement(doc, "person", factory_.getMode())) ;
		}
		
		if (affix_ != null) {
			name.appendChild(
				affix_.toElement(doc, "person", factory_.getMode())) ;
		}
	
		// The remaining fields go directly under root_ in this order, and factory_ must be set
		// whenever any of them is present.
		if (familienstand_ != null) {
			root_.appendChild( 
				familienstand_.toElement(doc, "person", factory_.getMode()));
		}
		
		if (geschlecht_ != null) {
			root_.appendChild( 
				geschlecht_.toElement(doc, "person", factory_.getMode()));
		}
		
		if (geburtsdatum_ != null) {
			root_.appendChild( 
				geburtsdatum_.toElement(doc, "person", factory_.getMode()));
		}
	
		if (geburtsort_ != null) {
			root_.appendChild( 
				geburtsort_.toElement(doc, "person", factory_.getMode()));
		}
	
		if (staatsangehoerigkeitCode_ != null) {
			root_.appendChild( 
				staatsangehoerigkeitCode_.toElement(doc, "person", factory_.getMode()));
		}
			
		if (staatsangehoerigkeitName_ != null) {
			root_.appendChild( 
				staatsangehoerigkeitName_.toElement(doc, "person", factory_.getMode()));
		}
			
		return root_ ;

	}
	
	/* (non-Javadoc)
	 * @see asit.not.template.TextElementParser#update(org.w3c.dom.Element)
	 */
	public void update(Element root) {
		
		// Runs first so that the missing-factory check and the identification lookups happen
		// before this class's fields are read.
		super.update(root) ;
		
		try {
			// The base rule applies here too: the first matching element at or below root wins,
			// and absent elements leave fields unchanged.
			org.w3c.dom.Node node = org.apache.xpath.XPathAPI.selectSingleNode(
				root,
				"descendant-or-self::p:Vorname");	
			if (node != null) {
				vorname_ = factory_.getTextElement((org.w3c.dom.Element) node) ;
			}

			node = org.apache.xpath.XPathAPI.selectSingleNode(
				root,
				"descendant-or-self::p:Familienname");	
			if (node != null) {
				familienname_ = factory_.getTextElement((org.w3c.dom.Element) node);
			}

			node = org.apache.xpath.XPathAPI.selectSingleNode(
				root,
				"descendant-or-self::p:Affix");	
			if (node != null) {
				affix_ = factory_.getTextElement((org.w3c.dom.Element) node);
			}

			node = org.apache.xpath.XPathAPI.selectSingleNode(
				root,
				"descendant-or-self::p:Familienstand");
				
			if (node != null) {
				familienstand_ = factory_.getTextElement((org.w3c.dom.Element) node) ;
			}

			node = org.apache.xpath.XPathAPI.selectSingleNode(
				root,
				"descendant-or-self::p:Geschlecht");
				
			if (node != null) {
				geschlecht_ = factory_.getTextElement((org.w3c.dom.Element) node) ;
			}
			
			node = org.apache.xpath.XPathAPI.selectSingleNode(
				root,
				"descendant-or-self::p:Geburtsdatum");
				
			if (node != null) {
				geburtsdatum_ = factory_.getTextElement((org.w3c.dom.Element) node) ;
			}

			node = org.apache.xpath.XPathAPI.selectSingleNode(
				root,
				"descendant-or-self::p:Geburtsort");
				
			if (node != null) {
				geburtsort_ = factory_.getTextElement((org.w3c.dom.Element) node) ;
			}
			
			// p:ISOCode3 fills the code field and p:Staatsangehoerigkeit the name field; the
			// matching setters create elements with these same local names.
			node = org.apache.xpath.XPathAPI.selectSingleNode(
				root,
				"descendant-or-self::p:ISOCode3");
				
			if (node != null) {
				staatsangehoerigkeitCode_ = factory_.getTextElement((org.w3c.dom.Element) node) ;
			}
			
			node = org.apache.xpath.XPathAPI.selectSingleNode(
				root,
				"descendant-or-self::p:Staatsangehoerigkeit");
				
			if (node != null) {
				staatsangehoerigkeitName_ = factory_.getTextElement((org.w3c.dom.Element) node) ;
			}
			
		} catch (javax.xml.transform.TransformerException t) {
			throw new IllegalArgumentException(t) ;
		}
		
	}
	
	
	/**
	 * <p:Familienname FieldID="...">...</p:Familienname>
	 * @return text or null
	 */
	public String getFamilienname() {
		return familienname_ == null ? null : familienname_.getText() ;
	}
	
	/**
	 * Sets the Familienname.
	 * @param familienname
	 */
	public void setFamilienname(String familienname) {
		if (familienname_ != null) {
			familienname_.setText(familienname) ;
		} else {
			familienname_ = new SimpleTextElement("Familienname") ;
			familienname_.setText(familienname) ;
		}
	}


	/**
	 * <p:Familienstand FieldID="...">ledig|verheiratet|verwitwet|geschieden</p:Familienstand>
	 * @return text or null
	 */
	public String getFamilienstand() {
		return familienstand_ == null ? null : familienstand_.getText() ;
	}

	/**
	 * Sets the Familienstand.
	 * @param familienstand
	 */
	public void setFamilienstand(String familienstand) {
		if (familienstand_ != null) {
			familienstand_.setText(familienstand) ;
		} else {
			familienstand_ = new SimpleTextElement("Familienstand") ;
			familienstand_.setText(familienstand) ;
		}
	}

	
	/**
	<p:Geburtsdatum FieldID="...">1940-10-10</p:Geburtsdatum>?
	 * @return text or null
	 */
	public String getGeburtsdatum() {
		return geburtsdatum_ == null ? null : geburtsdatum_.getText() ;
	}

	/**
	 * Sets the Geburtsdatum.
	 * @param geburtsdatum
	 */
	public void setGeburtsdatum(String geburtsdatum) {
		// The date is stored as unparsed text; doImport fills it from the old record's date
		// string.
		if (geburtsdatum_ != null) {
			geburtsdatum_.setText(geburtsdatum) ;
		} else {
			geburtsdatum_ = new SimpleTextElement("Geburtsdatum") ;
			geburtsdatum_.setText(geburtsdatum) ;
		}
	}

	/**
	 * <p:Geburtsort FieldID="...">Graz</p:Geburtsort>
	 * @return text or null
	 */
	public String getGeburtsort() {
		return geburtsort_ == null ? null : geburtsort_.getText() ;
	}
	
	/**
	 * Sets the Geburtsort.
	 * @param geburtsort
	 */
	public void setGeburtsort(String geburtsort) {
		if (geburtsort_ != null) {
			geburtsort_.setText(geburtsort) ;
		} else {
			geburtsort_ = new SimpleTextElement("Geburtsort") ;
			geburtsort_.setText(geburtsort) ;
		}
	}
	
	/**
	 *          <p:Geschlecht FieldID="...">MAENNLICH|WEIBLICH</p:Geschlecht>
	 * @return text or null
	 */
	public String getGeschlecht() {
		return geschlecht_ == null ? null : geschlecht_.getText() ;
	}
	
	/**
	 * Sets the geschlecht, legal values are MAENNLICH or WEIBLICH
	 * @param geschlecht
	 */
	public void setGeschlecht(String geschlecht) {
		// The value is stored as given and is not checked against geschlechter_.
		if (geschlecht_ != null) {
			geschlecht_.setText(geschlecht) ;
		} else {
			geschlecht_ = new SimpleTextElement("Geschlecht") ;
			geschlecht_.setText(geschlecht) ;
		}
	}
	
	/**
	          <p:ISOCode3 FieldID="...">AGO</p:ISOCode3>
	 * @return text or null
	 */
	public String getStaatsangehoerigkeitCode() {
		return staatsangehoerigkeitCode_ == null ? null : staatsangehoerigkeitCode_.getText() ;
	}
	
	/**
	          <p:Staatsangehoerigkeit FieldID="...">Anguilla</p:Staatsangehoerigkeit>
	 * @return text or null
	 */
	public String getStaatsangehoerigkeitName() {
		return staatsangehoerigkeitName_ == null ? null : staatsangehoerigkeitName_.getText() ;
	}
	
	public void setStaatsangehoerigkeitCode(String code) {
		if (staatsangehoerigkeitCode_ != null) {
			staatsangehoerigkeitCode_.setText(code) ;
		} else {
			staatsangehoerigkeitCode_= new SimpleTextElement("ISOCode3") ;
			staatsangehoerigkeitCode_.setText(code) ;
		}
	}
	
	public void setStaatsangehoerigkeitName(String name) {
		if (staatsangehoerigkeitName_ != null) {
			staatsangehoerigkeitName_.setText(name) ;
		} else {
			staatsangehoerigkeitName_= new SimpleTextElement("Staatsangehoerigkeit") ;
			staatsangehoerigkeitName_.setText(name) ;
		}
	}
	
	/**
	<p:Vorname FieldID="...">...</p:Vorname>
	 * @return text or null
	 */
	public String getVorname() {
		return vorname_ == null ? null : vorname_.getText() ;
	}
	
	/**
	 * Sets the vorname.
	 * @param vorname
	 */
	public void setVorname(String vorname) {
		// An existing element, perhaps created by the factory in update, keeps its identity and
		// only its text changes. Otherwise a new SimpleTextElement named Vorname is created.
		if (vorname_ != null) {
			vorname_.setText(vorname) ;
		} else {
			vorname_ = new SimpleTextElement("Vorname") ;
			vorname_.setText(vorname) ;
		}
	}

	/**
		        <p:Affix FieldID="...">Dipl.-Ing.</p:Affix>
	 * @return text or null
	 */
	public String getAffix() {
		return affix_ == null ? null : affix_.getText() ;
	}
	
	/**
		Sets the Affix
	 * @param affix
	 */
	public void setAffix(String affix) {
		if (affix_ != null) {
			affix_.setText(affix) ;
		} else {
			affix_ = new SimpleTextElement("Affix") ;
			affix_.setText(affix) ;
		}
	}
	
	
	/* (non-Javadoc)
	 * @see asit.not.person.AbstractPerson#convertToZusePerson()
	 */
	public asit.moa.client.deliver.address.AbstractPerson convertToZusePerson() {
		asit.moa.client.deliver.address.KompNatuerlichePerson person = new
			asit.moa.client.deliver.address.KompNatuerlichePerson() ;
		
		// The identifications array is passed on by reference, null included.
		person.setIdentifications(identifications_) ;
		// Each field is copied as plain text only when present, and absent fields get no setter
		// call on the new person.
		if (familienname_ != null)
			person.setPFamilienname(familienname_.getText()) ;

		if (familienstand_ != null)
			person.setPFamilienstand(familienstand_.getText()) ;
		
		if (affix_ != null)
			person.setPAffix(affix_.getText()) ;
			
		if (firmenBuchNummer_ != null)
			person.setPFirmenbuchnummer(firmenBuchNummer_.getText()) ;
			
		if (geburtsdatum_ != null)
			person.setPGeburtsdatum(geburtsdatum_.getText()) ;
			
		if (geburtsort_ != null)
			person.setPGeburtsort(geburtsort_.getText()) ;
			
		if (geschlecht_ != null)
			person.setPGeschlecht(geschlecht_.getText()) ;
			
		if (matrikelNummer_ != null)
			person.setPMatrikelnummer(matrikelNummer_.getText()) ;
			
		if (sozialVersicherungsNummer_ != null)
			person.setPSozialversicherungsnummer(sozialVersicherungsNummer_.getText()) ;
			
		if (staatsangehoerigkeitName_ != null)
			person.setPStaatsangehoerigkeit(staatsangehoerigkeitName_.getText()) ;
			
		if (stammzahl_ != null)
			person.setPStammzahl(stammzahl_.getText()) ;
			
		if (steuernummer_ != null)
			person.setPSteuernummer(steuernummer_.getText()) ;
			
		if (vereinsnummer_ != null)
			person.setPVereinsnummer(vereinsnummer_.getText()) ;
			
		if (vorname_ != null)
			person.setPVorname(vorname_.getText()) ;
			
			
		if (zmrZahl_ != null)
			person.setPZMRZahl(zmrZahl_.getText()) ;
			
		// Adressat.convertToZuseAdressat sets the same flag on the addressee.
		person.setUseGerman(false) ;
		
		return person ;
		
	}

}
