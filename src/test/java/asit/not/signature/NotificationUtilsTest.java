/*
 * Signs the sample notification with one attachment, then verifies the result through the
 * template's MOA-SP client. The intact document passes, and three altered copies each fail a
 * different check. The test sets the template field before verify reads it.
 */
package asit.not.signature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import asit.common.Utils;
import asit.moa.client.verify.VerifySignatureResponse;
import asit.not.config.storage.FileStoreConfiguration;
import asit.not.store.data.AttachmentData;
import asit.not.store.data.Template;
import asit.not.template.DefaultTextElementFactory;
import asit.not.template.TextElementFactory;
import asit.not.template.wysiwyg.WYSIWYGTemplate;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.w3c.dom.Document;

public class NotificationUtilsTest {

  private String signed;
  private Template template;

  private VerifySignatureResponse verify(String xml) throws Exception {
    // The client is reached through the template's verification profile, the same path the program
    // takes for it.
    return template.getVerificationProfile().getMoaspProfile().getMOASPClient().verifyXMLSignature(xml.getBytes("UTF-8"));
  }

  @Test
  public void signatureWithAttachmentVerifiesUntilAReferencedTextChanges() throws Exception {
    FileStoreConfiguration store = new FileStoreConfiguration(new File("src/main/webapp/WEB-INF/store"));
    template = store.getTemplateStore().getTemplate("beispiel");
    WYSIWYGTemplate notification = new WYSIWYGTemplate();
    notification.update(Utils.readDocFromIsNS(new ByteArrayInputStream(
        store.getTemplateStore().getLatestHistory("beispiel").getTemplateData())).getDocumentElement());
    // Issue mode is set on the instance that getInstance returns, before toElement builds the
    // elements.
    DefaultTextElementFactory.getInstance().setMode(TextElementFactory.ISSUE_MODE);
    Document doc = NotificationUtils.signNotification(notification.toElement(Utils.createEmptyDocument(true)), template,
        Arrays.asList(new Object[] {new AttachmentData("plan.pdf", "application/pdf", "Plan".getBytes())}),
        "2026-12-10T10:00:00Z");
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    Utils.serializeDocument(doc, bos);
    signed = bos.toString("UTF-8");

    // The reason is the assertion message, so a failure shows why the signature was rejected.
    assertTrue(verify(signed).getReason(), verify(signed).isValid());
    assertEquals("Referenz 2 (URI \"#dsig-manifest-1-1\") stimmt nicht: das Dokument wurde veraendert.",
        verify(signed.replace("URI=\"plan.pdf\"", "URI=\"plan2.pdf\"")).getReason());
    // Moving the time by one second breaks reference 3, whose URI starts with an xmlns(etsi=
    // pointer.
    assertTrue(verify(signed.replace("10:00:00Z", "10:00:01Z")).getReason().startsWith("Referenz 3 (URI \"#xmlns(etsi="));
    // The first four characters after the SignatureValue tag become "AAAA", and $1 keeps the
    // whitespace.
    assertEquals("Der Signaturwert ist ungueltig.",
        verify(signed.replaceFirst("(<dsig:SignatureValue>\\s*)....", "$1AAAA")).getReason());
  }
}
