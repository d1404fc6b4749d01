/*
 * Models a notification document (b:Bescheid) and converts it to and from DOM. It holds optional
 * text fields, an issuing authority, a clerk, an addressee, lists of key data and decision parts,
 * a signature and trailing extra content. update reads an existing element into these fields
 * through the inherited factory_, which must be set beforehand, and the setters fill fields
 * directly. toElement writes the fields back in a fixed child order, passing factory_'s mode to
 * every text element it writes.
 */
package asit.not.template.basic;

import asit.not.person.Adressat;
import asit.not.person.KompNatuerlichePerson;
import asit.not.person.KompNichtNatuerlichePerson;
import asit.not.store.auth.AuthorityHistory;
import asit.not.store.data.Attachment;
import asit.not.template.Template;
import asit.not.template.TextElement;
import asit.not.template.TextElementParser;

import java.util.ArrayList;
import java.util.Vector;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** Basic implementation of the {@link asit.not.template.Template template} interface. 
 * <br><br>Description of each method is provided in the javadoc-comment of the interface.
 */
public abstract class BasicTemplate extends TextElementParser implements Template {
	
	/**
	 * Text fields start null and are written only when non-null; a setter creates a
	 * SimpleTextElement on first use, while update replaces a field with a factory-made element.
	 */
	protected TextElement verfahrensID_ = null; 
	protected TextElement geschaeftszahl_ = null;
	protected TextElement fremdzahl_ = null;
	protected TextElement datumgenehmigung_ = null;
	protected TextElement datumrechtskraft_ = null;
	/**
	 * Starts as an empty Adressat, so toElement emits a b:Adressat element unless
	 * setAdressat(null) has been called.
	 */
	protected Adressat adressat_ = new Adressat();
	/**
	 * Holds EckDatum subclasses in insertion order; toElement groups them all under one
	 * b:WeitereEckdaten element.
	 */
	protected Vector eckDaten_ = new Vector();
	/**
	 * Holds Spruchteil objects; only the first one receives attachment names through
	 * setAttachments.
	 */
	protected Vector spruchteile_ = new Vector();
	protected TextElement betreff_ = null;
	protected TextElement begruendung_ = null;
	protected TextElement rechtsmittelbelehrung_ = null;
	protected TextElement hinweis_ = null;
	protected Element signature_ = null;
	protected AuthorityHistory aussteller_ = null;
	protected KompNatuerlichePerson sachbearbeiter_ = null;
	/**
	 * Mixed list of DOM Node objects and TextElement objects that follow b:Signatur; null means
	 * there is no extra content, and update always replaces it with a new list.
	 */
	protected ArrayList laxContent = null;
	
	public void setAttachments(Attachment[] anhaenge){
		// A null array leaves the attachments unchanged, while an empty array clears them.
		if(anhaenge != null) {
			if (spruchteile_.size() == 0)
				return;
			// Only the first Spruchteil carries attachments, and its list is cleared and then
			// refilled; two attachments a.pdf and b.pdf leave exactly those two file names.
			Spruchteil spruchteil = (Spruchteil)spruchteile_.get(0);
			spruchteil.getAnhaenge().clear();
			for (int i=0; i<anhaenge.length; ++i) {  
				spruchteil.addAnhang(anhaenge[i].getFileName());
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see asit.not.template.Template#toElement(org.w3c.dom.Document)
	 */
	public Element toElement(Document doc) {
		
		Element bescheid = doc.createElementNS("http://reference.e-government.gv.at/namespace/notificationdata/20040510#", "b:Bescheid");
		// createElementNS does not add xmlns attributes to the DOM tree, so the four prefixes are
		// declared explicitly on the root.
		bescheid.setAttribute("xmlns:b", "http://reference.e-government.gv.at/namespace/notificationdata/20040510#");
		bescheid.setAttribute("xmlns:p", "http://reference.e-government.gv.at/namespace/persondata/de/20040201#");
		bescheid.setAttribute("xmlns:dsig", "http://www.w3.org/2000/09/xmldsig#");
		bescheid.setAttribute("xmlns:c", "http://www.egiz.gv.at/namespace/notification/20060727#");
		// Each call reads factory_.getMode(), so factory_ must be non-null whenever any text field
		// is set.
		if (verfahrensID_ != null)
			bescheid.appendChild(verfahrensID_.toElement(doc, "notification", factory_.getMode()));
		if (geschaeftszahl_ != null)
			bescheid.appendChild(geschaeftszahl_.toElement(doc, "notification", factory_.getMode()));
		if (fremdzahl_ != null)
			bescheid.appendChild(fremdzahl_.toElement(doc, "notification", factory_.getMode()));
		if (datumgenehmigung_ != null)
			bescheid.appendChild(datumgenehmigung_.toElement(doc, "notification", factory_.getMode()));
		if (datumrechtskraft_ != null)
			bescheid.appendChild(datumrechtskraft_.toElement(doc, "notification", factory_.getMode()));

		//b:Aussteller
		if (aussteller_ != null) {
			// The authority block is written only when an AuthorityHistory is set; the clerk
			// appears only inside it, so a clerk without an authority is not serialized.
			Element Aussteller = doc.createElementNS("http://reference.e-government.gv.at/namespace/notificationdata/20040510#", "b:Aussteller");
			
			// Behoerde is written without a KompakterPersonenName
			KompNichtNatuerlichePerson beh = 
				new KompNichtNatuerlichePerson();
			beh.setTextElementFactory(factory_);
			beh.skipKompakterPersonenName(true);
			beh.setElementName("b:Behoerde");
			beh.setVollerName(aussteller_.getVollerName());
			// A null or empty administrative unit is not passed to the Behoerde.
			if (aussteller_.getVerwaltungsEinheit() != null &&
			    !"".equals(aussteller_.getVerwaltungsEinheit())) 
				beh.setVerwaltungsEinheit(aussteller_.getVerwaltungsEinheit());
			Aussteller.appendChild(beh.toElement(doc));
			bescheid.appendChild(Aussteller);
			
			if (sachbearbeiter_ != null) {
				// Renames the held clerk object itself, so this element name stays on it after
				// serialization.
				sachbearbeiter_.setElementName("b:Sachbearbeiter");
				Aussteller.appendChild(sachbearbeiter_.toElement(doc));
			}
		}
		if (adressat_ != null) {
			bescheid.appendChild(adressat_.toElement(doc));
		}
		// The wrapper is created only when at least one EckDatum exists, so an empty list produces
		// no b:WeitereEckdaten.
		if (eckDaten_ != null && eckDaten_.size() > 0) {
			Element eckdaten = doc.createElementNS("http://reference.e-government.gv.at/namespace/notificationdata/20040510#", "b:WeitereEckdaten");
			bescheid.appendChild(eckdaten);
			for (int i = 0 ; i < eckDaten_.size() ; i++) {
				eckdaten.appendChild(((EckDatum) eckDaten_.get(i)).toElement(doc));
			}
		}
		if (betreff_ != null) {
			bescheid.appendChild(betreff_.toElement(doc, "notification", factory_.getMode()));
		}
		// Betreff is written before the Spruch wrapper, and that wrapper appears only when at
		// least one Spruchteil exists.
		if (spruchteile_ != null && spruchteile_.size() > 0) {
			Element spruch = doc.createElementNS("http://reference.e-government.gv.at/namespace/notificationdata/20040510#", "b:Spruch");
			bescheid.appendChild(spruch);
			for (int i = 0 ; i < spruchteile_.size() ; i++) {
				spruch.appendChild(((Spruchteil) spruchteile_.get(i)).toElement(doc));
			}
		}
		if (begruendung_ != null)
			bescheid.appendChild(begruendung_.toElement(doc, "notification", factory_.getMode()));
		if (rechtsmittelbelehrung_ != null)
			bescheid.appendChild(rechtsmittelbelehrung_.toElement(doc, "notification", factory_.getMode()));
		if (hinweis_ != null)
			bescheid.appendChild(hinweis_.toElement(doc, "notification", factory_.getMode()));
		// b:Signatur is always written, and stays empty when no signature is set; importNode
		// deep-copies the stored element into doc, so signature_ may belong to another document
		// and is left in place.
		Element sig = doc.createElementNS("http://reference.e-government.gv.at/namespace/notificationdata/20040510#", "b:Signatur");
		bescheid.appendChild(sig);
		if (signature_ != null)
			sig.appendChild(doc.importNode(signature_, true));

		// Extra content is appended after b:Signatur in list order; DOM nodes are imported as deep
		// copies, and all other entries are cast to TextElement and written with the mode string
		// custom.
		if (laxContent != null) {
			for (int i=0;i<laxContent.size();i++) {
				if (laxContent.get(i) instanceof Node || laxContent.get(i) instanceof Element) {
					bescheid.appendChild(doc.importNode((Node)laxContent.get(i), true));
				}
				else {
					// probably TextElement
					bescheid.appendChild(((TextElement)laxContent.get(i)).toElement(doc, "custom", factory_.getMode()));
				}
			}
		}
		return bescheid;
	}

	/* (non-Javadoc)
	 * @see asit.not.template.Template#update(org.w3c.dom.Element)
	 */
	public void update(Element e) {
		Node n;
		// Text fields are created through factory_, so parsing without a factory fails before any
		// field changes.
		if (factory_ == null)
			throw new NullPointerException("No TextElementFactory set.");
		try {
			// Each descendant-or-self query takes the first match in document order anywhere below
			// e; a field with no match keeps its previous value rather than being cleared.
			n = XPathAPI.selectSingleNode(e, "descendant-or-self::b:VerfahrensID");
			if (n != null) {
				verfahrensID_ = factory_.getTextElement((Element)n);
			}
			n = XPathAPI.selectSingleNode(e, "descendant-or-self::b:Geschaeftszahl");
			if (n != null) {
				geschaeftszahl_ = factory_.getTextElement((Element)n);
			}
			n = XPathAPI.selectSingleNode(e, "descendant-or-self::b:Fremdzahl");
			if (n != null) {
				fremdzahl_ = factory_.getTextElement((Element)n);
			}
			n = XPathAPI.selectSingleNode(e, "descendant-or-self::b:DatumGenehmigung");
			if (n != null) {
				datumgenehmigung_ = factory_.getTextElement((Element)n);
			}
			n = XPathAPI.selectSingleNode(e, "descendant-or-self::b:DatumRechtskraft");
			if (n != null) {
				datumrechtskraft_ = factory_.getTextElement((Element)n);
			}
			// The clerk is searched anywhere below e, for example inside b:Aussteller; update
			// never reads the authority back, so aussteller_ stays as set by setAuthority.
			n = XPathAPI.selectSingleNode(e, "descendant-or-self::b:Sachbearbeiter" );
			if (n != null) {
				sachbearbeiter_ = new KompNatuerlichePerson();
				sachbearbeiter_.setTextElementFactory(factory_);
				sachbearbeiter_.update((Element)n);
			}
			n = XPathAPI.selectSingleNode(e, "descendant-or-self::b:Adressat" );
			if (n != null) {
				adressat_ = new Adressat();
				adressat_.setTextElementFactory(factory_);
				adressat_.update((Element)n);
			}
			NodeList nl;
			// Matches are appended after any key data already in the list, which is not cleared
			// first; entries end up grouped by type, so a source order TypSimple, TypPerson
			// becomes TypPerson, TypSimple.
			nl = XPathAPI.selectNodeList(e, "descendant-or-self::b:TypPerson");
			if (nl != null) {
				for (int i = 0 ; i < nl.getLength() ; i++) {
					EckDatumTypPerson edp = new EckDatumTypPerson();
					edp.setTextElementFactory(factory_);
					edp.update((Element)nl.item(i));
					addEckDatum(edp);
				}
			}
			nl = XPathAPI.selectNodeList(e, "descendant-or-self::b:TypAdresse");
			if (nl != null) {
				for (int i = 0 ; i < nl.getLength() ; i++) {
					EckDatumTypAdresse edp = new EckDatumTypAdresse();
					edp.setTextElementFactory(factory_);
					edp.update((Element)nl.item(i));
					addEckDatum(edp);
				}
			}
			nl = XPathAPI.selectNodeList(e, "descendant-or-self::b:TypSimple");
			if (nl != null) {
				for (int i = 0 ; i < nl.getLength() ; i++) {
					EckDatumTypSimple edp = new EckDatumTypSimple();
					edp.setTextElementFactory(factory_);
					edp.update((Element)nl.item(i));
					addEckDatum(edp);
				}
			}
			// Decision parts are likewise appended to spruchteile_ without clearing it first.
			nl = XPathAPI.selectNodeList(e, "descendant-or-self::b:Spruchteil");
			if (nl != null) {
				for (int i = 0 ; i < nl.getLength() ; i++) {
					Spruchteil st = new Spruchteil();
					st.setTextElementFactory(factory_);
					st.update((Element)nl.item(i));
					addSpruchteil(st);
				}
			}
			n = XPathAPI.selectSingleNode(e, "descendant-or-self::b:Betreff");
			if (n != null) {
				betreff_ = factory_.getTextElement((Element)n);
			}
			n = XPathAPI.selectSingleNode(e, "descendant-or-self::b:Begruendung");
			if (n != null) {
				begruendung_ = factory_.getTextElement((Element)n);
			}
			n = XPathAPI.selectSingleNode(e, "descendant-or-self::b:Rechtsmittelbelehrung");
			if (n != null) {
				rechtsmittelbelehrung_ = factory_.getTextElement((Element)n);
			}
			n = XPathAPI.selectSingleNode(e, "descendant-or-self::b:Hinweis");
			if (n != null) {
				hinweis_ = factory_.getTextElement((Element)n);
			}
			//Parsing the lax content following the signature
			NodeList bescheidChildren = e.getChildNodes();
			// Only direct children of e are scanned; if the first b:Signatur found is not a direct
			// child, no child matches it and laxContent ends up empty.
			Node sig = XPathAPI.selectSingleNode(e, "descendant-or-self::b:Signatur");
			laxContent = new ArrayList();
			boolean signature = false;
			for (int i = 0; i<bescheidChildren.getLength(); i++) {
				Node childNode = bescheidChildren.item(i);
				// The flag is tested before it is set, so the signature node itself is skipped and
				// only its following siblings are collected; children Hinweis, Signatur, X, Y give
				// laxContent [X, Y].
				if (signature) {
					// Elements with a type attribute become TextElement objects through the
					// factory; other nodes, including whitespace text, are kept as raw DOM nodes.
					if (childNode instanceof Element && ((Element)childNode).hasAttribute("type")) {
						laxContent.add(factory_.getTextElement((Element)childNode));
					}
					else {
						laxContent.add(childNode);
					}
				}
				if (childNode == sig) signature = true;
				
			}
		}
		catch (TransformerException exc) {
			// XPath failures surface as an unchecked IllegalArgumentException that wraps the
			// cause; fields assigned before the failure keep their new values.
			throw new IllegalArgumentException(exc);
		}
	}

	/* (non-Javadoc)
	 * @see asit.not.template.Template#getVerfahrensID()
	 */
	public String getVerfahrensID() {
		// The getters return null when the field was never set or parsed.
		return verfahrensID_ == null ? null : verfahrensID_.getText();
	}
	
	/* (non-Javadoc)
	 * @see asit.not.template.Template#setVerfahrensID(java.lang.String)
	 */
	public void setVerfahrensID(String id) {
		// Creates the element lazily under its local name; an existing field, possibly made by the
		// factory during update, is reused so that only its text changes.
		if (verfahrensID_ == null)
			verfahrensID_ = new SimpleTextElement("VerfahrensID");
		verfahrensID_.setText(id);
	}
	
	/* (non-Javadoc)
	 * @see asit.not.template.Template#getGeschaeftsZahl()
	 */
	public String getGeschaeftsZahl() {
		return geschaeftszahl_ == null ? null : geschaeftszahl_.getText();
	}
	
	/* (non-Javadoc)
	 * @see asit.not.template.Template#setGeschaeftsZahl(java.lang.String)
	 */
	public void setGeschaeftsZahl(String zahl) {
		if (geschaeftszahl_ == null)
			geschaeftszahl_ = new SimpleTextElement("Geschaeftszahl");
		geschaeftszahl_.setText(zahl);
	}
	
	/* (non-Javadoc)
	 * @see asit.not.template.Template#getFremdZahl()
	 */
	public String getFremdZahl() {
		return fremdzahl_ == null ? null : fremdzahl_.getText();
	}

	/* (non-Javadoc)
	 * @see asit.not.template.Template#setFremdZahl(java.lang.String)
	 */
	public void setFremdZahl(String zahl) {
		if (fremdzahl_ == null)
			fremdzahl_ = new SimpleTextElement("Fremdzahl");
		fremdzahl_.setText(zahl);
	}

	/* (non-Javadoc)
	 * @see asit.not.template.Template#getDatumGenehmigung()
	 */
	public String getDatumGenehmigung() {
		return datumgenehmigung_ == null ? null : datumgenehmigung_.getText();
	}

	/* (non-Javadoc)
	 * @see asit.not.template.Template#setDatumGenehmigung(java.lang.String)
	 */
	public void setDatumGenehmigung(String datum) {
		if (datumgenehmigung_ == null)
			datumgenehmigung_ = new SimpleTextElement("DatumGenehmigung");
		datumgenehmigung_.setText(datum);
	}

	/* (non-Javadoc)
	 * @see asit.not.template.Template#getDatumRechtskraft()
	 */
	public String getDatumRechtskraft() {
		return datumrechtskraft_ == null ? null : datumrechtskraft_.getText();
	}

	/* (non-Javadoc)
	 * @see asit.not.template.Template#setDatumRechtskraft(java.lang.String)
	 */
	public void setDatumRechtskraft(String datum) {
		if (datumrechtskraft_ == null)
			datumrechtskraft_ = new SimpleTextElement("DatumRechtskraft");
		datumrechtskraft_.setText(datum);
	}

	/* (non-Javadoc)
	 * @see asit.not.template.Template#getAdressat()
	 */
	public Adressat getAdressat() {
		return adressat_;
	}

	/* (non-Javadoc)
	 * @see asit.not.template.Template#setAdressat(asit.not.person.Adressat)
	 */
	public void setAdressat(Adressat adressat) {
		adressat_ = adressat;
	}

	/* (non-Javadoc)
	 * @see asit.not.template.Template#addEckDatum(asit.not.template.basic.EckDatum)
	 */
	public void addEckDatum(EckDatum ecdatum) {
		eckDaten_.add(ecdatum);
	}

	/* (non-Javadoc)
	 * @see asit.not.template.Template#removeEckDatum(int)
	 */
	public void removeEckDatum(int i) {
		eckDaten_.remove(i);
	}

	/* (non-Javadoc)
	 * @see asit.not.template.Template#setEckDatum(int, asit.not.template.basic.EckDatum)
	 */
	public void setEckDatum(int i, EckDatum ec) {
		eckDaten_.set(i, ec);
	}

	/* (non-Javadoc)
	 * @see asit.not.template.Template#addSpruchteil(asit.not.template.basic.Spruchteil)
	 */
	public void addSpruchteil(Spruchteil s) {
		spruchteile_.add(s);
	}

	/* (non-Javadoc)
	 * @see asit.not.template.Template#removeSpruchteil(int)
	 */
	public void removeSpruchteil(int i) {
		spruchteile_.remove(i);
	}

	/* (non-Javadoc)
	 * @see asit.not.template.Template#setSpruchteil(int, asit.not.template.basic.Spruchteil)
	 */
	public void setSpruchteil(int i, Spruchteil s) {
		spruchteile_.set(i, s);
	}

	/* (non-Javadoc)
	 * @see asit.not.template.Template#getBetreff()
	 */
	public String getBetreff() {
		return betreff_ == null ? null : betreff_.getText();
	}

	/* (non-Javadoc)
	 * @see asit.not.template.Template#setBetreff(java.lang.String)
	 */
	public void setBetreff(String b) {
		if (betreff_ == null)
			betreff_ = new SimpleTextElement("Betreff");
		betreff_.setText(b);
	}

	/* (non-Javadoc)
	 * @see asit.not.template.Template#getBegruendung()
	 */
	public String getBegruendung() {
		return begruendung_ == null ? null : begruendung_.getText();
	}

	/* (non-Javadoc)
	 * @see asit.not.template.Template#setBegruendung(java.lang.String)
	 */
	public void setBegruendung(String b) {
		if (begruendung_ == null)
			begruendung_ = new SimpleTextElement("Begruendung");
		begruendung_.setText(b);
	}

	/* (non-Javadoc)
	 * @see asit.not.template.Template#getRechtsmittelbelehrung()
	 */
	public String getRechtsmittelbelehrung() {
		return rechtsmittelbelehrung_ == null ? null : rechtsmittelbelehrung_.getText();
	}

	/* (non-Javadoc)
	 * @see asit.not.template.Template#setRechtsmittelbelehrung(java.lang.String)
	 */
	public void setRechtsmittelbelehrung(String b) {
		if (rechtsmittelbelehrung_ == null) 
			rechtsmittelbelehrung_ = new SimpleTextElement("Rechtsmittelbelehrung");
		rechtsmittelbelehrung_.setText(b);
	}
	
	/* (non-Javadoc)
	 * @see asit.not.template.Template#getHinweis()
	 */
	public String getHinweis() {
		return hinweis_ == null ? null : hinweis_.getText();
	}

	/* (non-Javadoc)
	 * @see asit.not.template.Template#setHinweis(java.lang.String)
	 */
	public void setHinweis(String b) {
		if (hinweis_ == null)
			hinweis_ = new SimpleTextElement("Hinweis");
		hinweis_.setText(b);
	}

	public AuthorityHistory getAuthority() {
		return this.aussteller_;
	}
	public void setAuthority (AuthorityHistory aussteller) {
		this.aussteller_ = aussteller;
	}
	/**
	 * Sets the signature element for this Bescheid.
	 * The element is imported into the b:Signatur element when the
	 * Bescheid is serialized.
	 *  
	 * @param sigElem
	 */
	public void setSignature(Element sigElem) {
		this.signature_ = sigElem;
	}
	/**
	 * Retrieves the signature element of this Bescheid.
	 */
	public Element getSignature() {
		return this.signature_;
	}
	/**
	 * @return Returns the sachbearbeiter_.
	 */
	public KompNatuerlichePerson getSachbearbeiter() {
		return sachbearbeiter_;
	}
	/**
	 * @param sachbearbeiter The sachbearbeiter_ to set.
	 */
	public void setSachbearbeiter(KompNatuerlichePerson sachbearbeiter) {
		this.sachbearbeiter_ = sachbearbeiter;
	}

	/**
	 * Returns the live list, so changes a caller makes show up in the next toElement.
	 */
	public ArrayList getLaxContent() {
		return laxContent;
	}

	public void setLaxContent(ArrayList laxContent) {
		this.laxContent = laxContent;
	}
}
