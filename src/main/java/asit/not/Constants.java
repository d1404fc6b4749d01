package asit.not;

/**
 * Namespaces and element names of the notification documents
 */
public interface Constants {
	/**
	 * default namespace of the xml files
	 */
	public static final String NOT_NS_URI = "http://reference.e-government.gv.at/namespace/notificationdata/20040510#";

	/**
	 * prefix of the default namespace
	 */
	public static final String NOT_NS_PREFIX = "b";

	/**
	 * namespace of the xhtml files
	 */
	public static final String XHTML_NS = "http://www.w3.org/1999/xhtml";
	/**
	 * the root element of a notification
	 */
	public static final String BESCHEID = "Bescheid";
	/**
	 *  the verfahrensid of the procedure (of the authorities) 
	 */
	public static final String VERFAHRENSID = "VerfahrensID";
	/**
	 * the Geschaeftszahl.
	 */
	public static final String GESCHAEFTSZAHL = "Geschaeftszahl";
	/**
	 * FremdZahl additional document id
	 */
	public static final String FREMDZAHL = "Fremdzahl";
	/**
	 * holds all informations concerning the signature creation
	 */
	public static final String SIGNATUR = "Signatur";
	/**
	 * the date of the notification 
	 */
	public static final String DATUMGENEHMIGUNG = "DatumGenehmigung";
	/**
	 * the date when this notification becomes valid
	 */
	public static final String DATUMRECHTSKRAFT="DatumRechtskraft";
	/**
	 * holds the address of the authority
	 */
	public static final String ADRESSE = "Adresse";
	/**
	 * the address where the notification should go to. 
	 */
	public static final String ADRESSAT = "Adressat";
	/**
	 * additional informations about the notification
	 */
	public static final String WEITEREECKDATEN = "WeitereEckdaten";
	/**
	 * the content of the notification
	 */
	public static final String SPRUCH = "Spruch";
	/**
	 * Like every name in this interface, these are bare local names; the namespace URIs and
	 * prefixes are kept as separate constants.
	 */
	public static final String SPRUCHTEIL="Spruchteil";
	public static final String BETREFF = "Betreff";
	/**
	 * the justification of the notification
	 */
	public static final String BEGRUENDUNG="Begruendung";
	public static final String HINWEIS="Hinweis";
	public static final String RECHTSMITTELBELEHRUNG = "Rechtsmittelbelehrung";
	/**
	 * costs of the notification (if provided by the authority)
	 */
	public static final String KOSTEN="Kosten";
	/**
	 * XML element names are case-sensitive, so each string here must keep its exact spelling and
	 * capitalisation.
	 */
	public static final String BETRAG="Betrag";
	public static final String WAEHRUNG="Waehrung";
	public static final String RECHTSGRUNDLAGE="Rechtsgrundlage";
	public static final String TEXT="Text";
	public static final String ANHAENGE="Anhaenge";
	public static final String TYPSIMPLE="TypSimple";
	public static final String TYPPERSON="TypPerson"; 
	public static final String TYPADRESSE="TypAdresse";
	public static final String PERSON="Person";
	public static final String FELDNAME="Feldname";
	public static final String WERT="Wert";
	public static final String PARTEIENANTRAG="Parteienantrag";
	public static final String TEXTBLOCK = "Textblock";
	/**
	 * the due date for the notification
	 */
	public static final String FRIST="Frist";
	/**
	 * Interface fields are compile-time constants and are inlined into the classes that use them,
	 * so changing a value means recompiling those classes too.
	 */
	public static final String PARTEI="Partei"; 
	public static final String ANLIEGEN="Anliegen"; 
	/**
	 * The capital D in the middle is part of the name and must stay, since matching is
	 * case-sensitive.
	 */
	public static final String KOMPAKTEPERSONENDATEN="KompaktePersonenDaten"; 
	/**
	 * information about how the notification was initiated. 
	 */
	public static final String AMTSANLASS="Amtsanlass";
	public static final String AUSSTELLER="Aussteller";
	/**
	 * the authority, which issued the notification
	 */
	public static final String BEHOERDE="Behoerde";		
	/**
	 * the sachbearbeiter, who issued the notification
	 */
	public static final String SACHBEARBEITER="Sachbearbeiter";
	/**
	 * the addresat of the notification 
	 */
	public static final String RECEIVER="Receiver";
	/**
	 * an attachment of the notification
	 */
	public static final String ANHANG = "Anhang";

	/**
	 * custom namespace
	 */
	public static final String CUSTOM_NS = "http://www.egiz.gv.at/namespace/notification/20060727#";
	
	/**
	 * prefix of the custom namespace
	 */
	public static final String CUSTOM_NS_PREFIX = "c";
}
