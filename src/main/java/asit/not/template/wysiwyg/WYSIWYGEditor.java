/*
 * Turns a stored notification template into HTML for a browser editor, and builds WYSIWYGTemplate
 * objects from stored template data. Both public paths read a template history from the store
 * configuration, parse its XML, substitute request parameters into the root element and load it
 * into a WYSIWYGTemplate. For HTML, the template is serialized and run through the XSLT of the
 * template's stylesheet profile. Placeholder URLs are then filled in, and the result is cut into
 * head and body parts chosen by a mode string. A store configuration must be set, by constructor
 * or setStoreConfiguration, before either public method can succeed.
 */
package asit.not.template.wysiwyg;

import asit.common.Utils;
import asit.not.NotificationException;
import asit.not.config.storage.StoreConfiguration;
import asit.not.store.data.StyleSheetHistory;
import asit.not.store.data.TemplateHistory;
import asit.not.store.profile.StyleSheetProfile;
import asit.not.template.DefaultTextElementFactory;
import asit.not.template.Editor;
import asit.not.template.Template;
import asit.not.template.TextElementFactory;

import iaik.x509.X509Certificate;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.servlet.http.HttpServletRequest;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class WYSIWYGEditor implements Editor {

  private static Logger log_ = Logger.getLogger(WYSIWYGEditor.class);

  private final static String EDIT_ACTION = "edit";

  private final static String ISSUE_ACTION = "issue";

  /**
   * Source of the template, stylesheet and authority stores; while it is null, getHTMLOutput
   * throws at its first check.
   */
  private StoreConfiguration storeConfiguration_ = null;

  public WYSIWYGEditor() {
  }

  public WYSIWYGEditor(StoreConfiguration configuration) {
    storeConfiguration_ = configuration;
  }

  /**
   * Loads the latest stored version of the named template and substitutes request parameters into
   * its root element. It also copies the VerfahrensID from the stored template record and the
   * latest authority history into the result. Any failure, including a missing store
   * configuration, is wrapped in a NotificationException.
   */
  public Template updateTemplate(String templateName, HttpServletRequest request) throws NotificationException {
    try {
      WYSIWYGTemplate retVal = new WYSIWYGTemplate();
      TemplateHistory th = storeConfiguration_.getTemplateStore().getLatestHistory(templateName);
      asit.not.store.data.Template t = storeConfiguration_.getTemplateStore().getTemplate(templateName);
      ByteArrayInputStream bais = new ByteArrayInputStream(th.getTemplateData());
      Document newdoc = Utils.readDocFromIsNS(bais);
      Element elem = newdoc.getDocumentElement();
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      Utils.serializeElement(elem, baos);
      elem = asit.not.util.Utils.substituteParameters(elem, request);
      retVal.update(elem);
      retVal.setVerfahrensID(t.getVerfahrensID());
      retVal.setAuthority(storeConfiguration_.getAuthorityStore().getLatestAuthorityHistory());
      return retVal;
    } catch (Exception ex) {
      throw new NotificationException(ex);
    }
  }

  /**
   * Renders one template version with one stylesheet version and returns the part of the HTML that
   * mode selects. LATEST_VERSION for either version picks the newest stored history, and
   * webSignMode embeds a signature element built from the verification profile's certificate.
   */
  public String getHTMLOutput(String templateName, long templateVersion, String action, long stylesheetVersion,
      String mode, HttpServletRequest request, boolean modifyEnabled, boolean webSignMode)
      throws Exception {

    if (storeConfiguration_ == null)
      throw new NullPointerException("Please configure first the WYSIWYG Editor.");

    X509Certificate cert = null;
    WYSIWYGTemplate template = new WYSIWYGTemplate();
    template.setAuthority(storeConfiguration_.getAuthorityStore().getLatestAuthorityHistory());
    asit.not.store.data.Template t = storeConfiguration_.getTemplateStore().getTemplate(templateName);
    System.out.println("TemplateVersion: " + stylesheetVersion);
    TemplateHistory th;
    if (templateVersion == TemplateHistory.LATEST_VERSION) {
      th = storeConfiguration_.getTemplateStore().getLatestHistory(templateName);

    } else {
      th = storeConfiguration_.getTemplateStore().getHistory(templateName, templateVersion);

    }
    ByteArrayInputStream bais = new ByteArrayInputStream(th.getTemplateData());
    Document newdoc = Utils.readDocFromIsNS(bais);
    Element elem = newdoc.getDocumentElement();
    elem = asit.not.util.Utils.substituteParameters(elem, request);
    template.update(elem);
    // text element mode: issue mode when modification is enabled, otherwise edit mode
    int textElementMode = TextElementFactory.EDIT_MODE;
    if (modifyEnabled)
      textElementMode = TextElementFactory.ISSUE_MODE;
    // The mode goes onto the factory instance that WYSIWYGTemplate's constructor installed, so it
    // is in effect when createEditableOutput renders the template.
    DefaultTextElementFactory.getInstance().setMode(textElementMode);
    StyleSheetHistory ssh = null;
    // The stylesheet is found through the template's stylesheet profile, not by template name; a
    // specific stylesheet version is looked up together with the template version.
    StyleSheetProfile profile = t.getStyleSheetProfile();
    byte[] outfile = null;
    if (stylesheetVersion == StyleSheetHistory.LATEST_VERSION) {
      System.out.println("StyleSheetVersion: " + stylesheetVersion + "/" + StyleSheetHistory.LATEST_VERSION);
      ssh = storeConfiguration_.getStyleSheetStore().getLatestHistory(profile.getId());
    } else {
      System.out.println("StyleSheetVersion: " + stylesheetVersion + "/" + StyleSheetHistory.LATEST_VERSION);
      ssh = storeConfiguration_.getStyleSheetStore().getHistory(profile.getId(), stylesheetVersion,templateVersion);
    }
    if (webSignMode) {
      t = storeConfiguration_.getTemplateStore().getTemplate(templateName);
      
      // Verification mode needs both a verification profile and its certificate, because the
      // certificate's issuer and serial number fill the signature element.
      if (t.getVerificationProfile() == null)
        throw new NotificationException("Please define first a verification profile before going into verification mode.");
      
      cert = t.getVerificationProfile().getCertificate();
      if (cert == null)
        throw new NotificationException("Verify Mode: Kein Zertifikat gefunden.");
      outfile = createEditableOutput(templateName, String.valueOf(templateVersion),
          String.valueOf(stylesheetVersion), request, template, ssh.getStyleSheetStream(), cert);
    } else {
      outfile = createEditableOutput(templateName, String.valueOf(templateVersion),
          String.valueOf(stylesheetVersion), request, template, ssh.getStyleSheetStream(), null);
    }
    // The transform output is parsed again so that its first head and first body element can be
    // selected and serialized separately as UTF-8.
    Document doc = Utils.readDocFromIsNoNS(new ByteArrayInputStream(outfile));
    Node headNode = XPathAPI.selectSingleNode(doc, "descendant-or-self::head");
    Node bodyNode = XPathAPI.selectSingleNode(doc, "descendant-or-self::body");
    ByteArrayOutputStream head = new ByteArrayOutputStream();
    ByteArrayOutputStream body = new ByteArrayOutputStream();
    Utils.serializeElement((Element) headNode, head);
    Utils.serializeElement((Element) bodyNode, body);
    String headOutput = head.toString("UTF-8");
    String bodyOutput = body.toString("UTF-8");
    // The bare modes strip 6 leading and 7 trailing characters, the lengths of <body> and </body>
    // (or <head> and </head>). They assume the serialized element begins and ends with exactly
    // those tags; for example, <body><p/></body> yields <p/>. The _parent modes keep the enclosing
    // tags.
    if ("body".equals(mode)) {
      return bodyOutput.substring(6, bodyOutput.length() - 7);
    } else if ("body_parent".equals(mode)) {
      return bodyOutput;
    } else if ("head_and_body".equals(mode)) {
      return headOutput + bodyOutput;
    } else if ("head_and_body_parent".equals(mode)) {
      return "<html>" + headOutput + bodyOutput + "</html>";
    } else if ("head".equals(mode)) {
      return headOutput.substring(6, headOutput.length() - 7);
    } else if ("head_parent".equals(mode)) {
      return headOutput;
    } else {
      return headOutput + bodyOutput;
    }
  }

  /**
   * Produces the final HTML bytes. The template, with an optional signature element, is converted
   * to a namespace-aware DOM, serialized, parsed back and transformed by the given XSLT. The
   * %BILDMARKEURL and %VERIFYURL placeholders are then replaced with URLs from the template store
   * for this name and version pair, and Escaper.unescape runs last on the whole text.
   */
  private byte[] createEditableOutput(String templateName, String templateVersion, String stylesheetVersion,
      HttpServletRequest request, WYSIWYGTemplate template, InputStream xsltStream,
      X509Certificate verifyCertificate) throws Exception {

    ByteArrayOutputStream outputStream;
    // setSignature is called only in verification mode, when a certificate is passed.
    if (verifyCertificate != null) {
      Element sigElement = getDummyXAdESSignature(template, verifyCertificate);
      template.setSignature(sigElement);
    }
    DocumentBuilderFactory fact = DocumentBuilderFactory.newInstance();
    fact.setNamespaceAware(true);
    Element docElement = template.toElement(fact.newDocumentBuilder().newDocument());
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    outputStream = new ByteArrayOutputStream();
    Utils.serializeElement(docElement, outputStream);
    Source xsltSource = new StreamSource(xsltStream);
    Transformer t = TransformerFactory.newInstance().newTransformer(xsltSource);
    Document xmlDocument = fact.newDocumentBuilder().parse(
        new ByteArrayInputStream(outputStream.toByteArray()));
    Source xmlSource = new DOMSource(xmlDocument);
    t.transform(xmlSource, new StreamResult(baos));
    String output = new String(baos.toByteArray(), "UTF-8");
    output = output.replace("%BILDMARKEURL", storeConfiguration_.getTemplateStore()
        .getBildmarkeURL(templateName, templateVersion, stylesheetVersion));
    output = output.replace("%VERIFYURL", storeConfiguration_.getTemplateStore()
        .getVerifyURL(templateName, templateVersion, stylesheetVersion));
    output = Escaper.unescape(output);
    return output.getBytes("UTF-8");
  }

  /**
   * Builds a signature element from the classpath resource /xml/dummysig.xml, filling it with
   * editable form fields and the certificate's issuer and serial number. The parser is not
   * namespace-aware, so the unprefixed paths match element names as written. Each path must find
   * an existing text node; otherwise n is null and setNodeValue throws.
   */
  public Element getDummyXAdESSignature(WYSIWYGTemplate template, X509Certificate cert) throws Exception {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    f.setNamespaceAware(false);
    DocumentBuilder fact = f.newDocumentBuilder();

    Document d = fact.parse(WYSIWYGEditor.class.getResourceAsStream("/xml/dummysig.xml"));
    Node n
        = XPathAPI.selectSingleNode(
            d, "/Signature/SignatureValue/text()");
    // The textarea markup is stored escaped as text content, and createEditableOutput unescapes
    // the finished output. Its size comes from the template, 3 rows by 50 columns unless the
    // template's Signatur element sets them.
    n.setNodeValue(Escaper.escape(
        "<textarea name=\"sigvalue\" rows=\""
        + template.getSignatureRows()
        + "\" cols=\""
        + template.getSignatureCols()
        + "\""
        + " style=\""
        + "background-color: #FFF4CC; border: 1px solid #000000;"
        + "\">"
        + "Base64-Signaturwert"
        + "</textarea>"));
    n = XPathAPI.selectSingleNode(
        d, "/Signature/Object/QualifyingProperties/SignedProperties/SignedSignatureProperties/SigningTime/text()");
    n.setNodeValue(Escaper.escape(
        "<input name=\"sigtime\" type=\"text\" size=\"19\" maxlength=\"30\""
        + " style=\""
        + "background-color: #FFF4CC; border: 1px solid #000000;"
        + "\""
        + ">"
        + "</input>"));
    n = XPathAPI.selectSingleNode(
        d, "/Signature/Object/QualifyingProperties/SignedProperties/SignedSignatureProperties/SigningCertificate/Cert/IssuerSerial/X509IssuerName/text()");
    n.setNodeValue(cert.getIssuerDN().toString());
    n = XPathAPI.selectSingleNode(
        d, "/Signature/Object/QualifyingProperties/SignedProperties/SignedSignatureProperties/SigningCertificate/Cert/IssuerSerial/X509SerialNumber/text()");
    n.setNodeValue(cert.getSerialNumber().toString());
    return d.getDocumentElement();
  }

  /**
   * Returns a fresh editor without a store configuration; setStoreConfiguration must be called on
   * it before it is used.
   */
  public Editor getInstance() {
    return new WYSIWYGEditor();
  }

  public void setStoreConfiguration(StoreConfiguration storeConfiguration) {
    storeConfiguration_ = storeConfiguration;
  }
}
