/*
 * Runs VerifyAction on fake requests and reads the VerifySignatureResponse it finds in the request
 * attribute "result". Notifications signed through IssueActionTest are checked in two ways. The
 * first uploads them as an XML file in a VerifyFileForm. The second uses no form, only the typed
 * field values plus the signature value and signing time copied from the XML. Each way must pass
 * on the untouched notification and fail once the duration changes from 24 to 25.
 */
package asit.not.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import asit.moa.client.verify.VerifySignatureResponse;
import asit.not.Fakes;
import asit.not.signature.VerifyFileForm;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.junit.Test;

public class VerifyActionTest {

  private VerifySignatureResponse verify(Map params, ActionForm form) throws Exception {
    HttpServletRequest request = Fakes.request(params, Fakes.session());
    new VerifyAction().execute(Fakes.mapping(null), form, request, null);
    return (VerifySignatureResponse) request.getAttribute("result");
  }

  private VerifySignatureResponse verifyFile(String xml) throws Exception {
    VerifyFileForm form = new VerifyFileForm();
    form.setFileContent(Fakes.formFile("bescheid.xml", "text/xml", xml.getBytes("UTF-8")));
    Map p = new HashMap();
    p.put("template", "beispiel");
    return verify(p, form);
  }

  @Test
  public void uploadedSignedNotificationVerifiesUntilChanged() throws Exception {
    Map p = IssueActionTest.fields();
    String xml = new String(IssueActionTest.issue(p, Fakes.formFile("a.txt", "text/plain", "A".getBytes()))
        .getIssueResult().getSignedNotification(), "UTF-8");
    VerifySignatureResponse valid = verifyFile(xml);
    assertTrue(valid.getReason(), valid.isValid());
    assertEquals("CN=Magistrat der Stadt Musterstadt,O=Stadt Musterstadt,C=AT", valid.getSigner());
    // The edit lands inside the signed document, so the first reference fails: it is at index 0
    // and has the whole-document URI "". The reason is built as "Referenz " + (index + 1) + " (URI
    // \"" + uri + "\")", which gives the expected prefix.
    VerifySignatureResponse changed = verifyFile(xml.replace("Dauer von 24", "Dauer von 25"));
    assertFalse(changed.isValid());
    assertTrue(changed.getReason().startsWith("Referenz 1 (URI \"\")"));
  }

  @Test
  public void fileThatIsNoSignedXmlIsInvalid() throws Exception {
    // Text that is not XML fails to parse and ends up invalid. "<a/>" parses but holds no
    // dsig:Signature element, which gives the "keine XML-Signatur" reason.
    assertFalse(verifyFile("kein XML").isValid());
    assertTrue(verifyFile("<a/>").getReason().contains("keine XML-Signatur"));
  }

  @Test
  public void retypedPrintoutVerifiesUntilAFieldDiffers() throws Exception {
    Map p = IssueActionTest.fields();
    String xml = new String(IssueActionTest.issue(p, null).getIssueResult().getSignedNotification(), "UTF-8");
    p.put("sigvalue", find(xml, "<dsig:SignatureValue>([^<]*)<"));
    p.put("sigtime", find(xml, "<etsi:SigningTime>([^<]*)<"));
    assertTrue(verify(p, null).isValid());
    p.put("dauer", "25");
    assertFalse(verify(p, null).isValid());
  }

  /**
   * Returns group 1 of the first match, and fails the test when nothing matches. Any &#13;
   * character references in the serialized value are removed, so the parameter holds the plain
   * base64 or time text.
   */
  private String find(String s, String regex) {
    Matcher m = Pattern.compile(regex).matcher(s);
    assertTrue(m.find());
    return m.group(1).replaceAll("&#13;", "");
  }
}
