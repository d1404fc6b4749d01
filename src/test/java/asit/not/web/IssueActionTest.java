/*
 * Posts the sample form through IssueAction with a fake request and session and a real
 * DynaActionForm. It checks the issue result: signed XML, HTML and PDF, and files delivered to the
 * outbox. It also checks an e-mail received by a GreenMail SMTP server and the delivery error for
 * an addressee without identification. Each issue call makes a new session, so the session list
 * holds just that one receiver.
 */
package asit.not.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import asit.not.Fakes;
import asit.not.signature.IssueHelper;
import asit.not.signature.IssueResult;
import asit.not.signature.ReceiverData;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.mail.internet.MimeMessage;
import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.DynaActionForm;
import org.apache.struts.config.FormBeanConfig;
import org.apache.struts.config.FormPropertyConfig;
import org.apache.struts.upload.FormFile;
import org.junit.Test;

public class IssueActionTest {

  /** The fields of the sample template as the edit form posts them. */
  static Map fields() {
    // Each test adds its own delivery and addressee keys to these fields.
    Map p = new HashMap();
    p.put("template", "beispiel");
    p.put("gz", "MA 1-2026/17");
    p.put("datum", "10.12.2026");
    p.put("vorname", "Jürgen");
    p.put("familienname", "Müller");
    p.put("personengeschlecht", "MAENNLICH");
    p.put("verfahrensart", "Änderung");
    p.put("dauer", "24");
    return p;
  }

  /** Posts the form to IssueAction and returns the new entry of the session list. */
  static ReceiverData issue(Map params, FormFile attachment) throws Exception {
    FormBeanConfig config = new FormBeanConfig();
    config.setName("issueForm");
    config.setType(DynaActionForm.class.getName());
    config.addFormPropertyConfig(new FormPropertyConfig("attachment", FormFile.class.getName(), null));
    // A form class is built with one FormFile property, "attachment", the name IssueAction reads.
    // The attachment may be null.
    DynaActionForm form = (DynaActionForm) config.getDynaActionFormClass().newInstance();
    form.set("attachment", attachment);
    HttpServletRequest request = Fakes.request(params, Fakes.session());
    // The forward must be "success", so issuing returned normally even when delivery failed.
    assertEquals("success", new IssueAction().execute(Fakes.mapping(null), form, request, null).getName());
    List list = IssueHelper.getDocuments(request);
    assertEquals(1, list.size());
    return (ReceiverData) list.get(0);
  }

  @Test
  public void issuesSignedHtmlAndPdfAndDeliversThemIntoTheOutbox() throws Exception {
    Map p = fields();
    p.put("BPK", "bPK-4711");
    p.put("vorName", "Jürgen");
    // "postleitzahl" 1010 ends up in the signed notification, and "plz" 1020 in the delivery
    // document.
    p.put("postleitzahl", "1010");
    p.put("plz", "1020");
    p.put("strassenName", "Ring");
    p.put("gebaeudeNummer", "1");
    p.put("gemeinde", "Wien");
    // These flags choose the outputs and the delivery that this test checks.
    p.put("sendElectronic", "true");
    p.put("sendPDF", "true");
    p.put("sendXml", "true");
    IssueResult result = issue(p, Fakes.formFile("beilage.txt", "text/plain", "Beilage".getBytes())).getIssueResult();

    assertTrue(result.isSignature());
    assertTrue(result.isDelivery());
    String xml = new String(result.getSignedNotification(), "UTF-8");
    assertTrue(xml.contains("<p:Vorname>Jürgen</p:Vorname>"));
    assertTrue(xml.contains("<b:Anhang>beilage.txt</b:Anhang>"));
    assertTrue(xml.contains("dsig:Manifest"));
    assertTrue(xml.contains("<p:Postleitzahl>1010</p:Postleitzahl>"));
    // The HTML is read as US-ASCII: non-ASCII letters are written as numeric entities, so ü
    // becomes &#252;.
    String html = new String(result.getHtmlDocument(), "US-ASCII");
    assertTrue(html.contains("J&#252;rgen"));
    // This checks only that the signing time is present and starts with "20".
    assertTrue(html.contains("Signaturzeitpunkt: 20"));
    assertTrue(html.contains("src=\"http://localhost:8080/images/bildmarke.png\""));
    assertTrue(html.contains("href=\"http://localhost:8080/verifyfile.jsp?template=beispiel\""));
    assertEquals("%PDF", new String(result.getPdfDocument(), 0, 4, "US-ASCII"));

    // Each delivery gets its own subfolder of the outbox, named by the delivery response id.
    File dir = new File("target/outbox", result.getDeliveryResponse().getId());
    assertTrue(new File(dir, "bescheid.pdf").exists());
    assertTrue(new File(dir, "beilage.txt").exists());
    // The stylesheet is not part of the delivery.
    assertFalse(new File(dir, "bescheid.xsl").exists());
    String zustellung = new String(Files.readAllBytes(new File(dir, "zustellung.xml").toPath()), "UTF-8");
    assertTrue(zustellung.contains("<p:Value>bPK-4711</p:Value>"));
    assertTrue(zustellung.contains("<p:GivenName>Jürgen</p:GivenName>"));
    assertTrue(zustellung.contains("<p:PostalCode>1020</p:PostalCode>"));
  }

  @Test
  public void sendsTheDocumentsByEmail() throws Exception {
    GreenMail smtp = new GreenMail(new ServerSetup(2525, "localhost", "smtp"));
    // The server is started before issuing and stopped in finally, so port 2525 is freed even when
    // an assertion fails.
    smtp.start();
    try {
      Map p = fields();
      p.put("email", "juergen@localhost");
      p.put("sendEMail", "true");
      p.put("sendHtml", "true");
      assertTrue(issue(p, null).getIssueResult().isDelivery());
      MimeMessage[] mails = smtp.getReceivedMessages();
      assertEquals(1, mails.length);
      assertEquals("juergen@localhost", mails[0].getAllRecipients()[0].toString());
      assertEquals("bescheide@musterstadt.localhost", mails[0].getFrom()[0].toString());
      // The subject carries the file number from the "gz" field.
      assertEquals("Bescheid MA 1-2026/17", mails[0].getSubject());
      assertTrue(GreenMailUtil.getBody(mails[0]).contains("filename=bescheid.html"));
    } finally {
      smtp.stop();
    }
  }

  @Test
  public void addresseeWithoutIdentificationGetsTheDeliveryError() throws Exception {
    Map p = fields();
    p.put("sendElectronic", "true");
    IssueResult result = issue(p, null).getIssueResult();
    // The failed delivery is recorded in the result and not thrown, so issuing still succeeds.
    assertFalse(result.isDelivery());
    assertTrue(result.getDeliveryException().getMessage().contains("1001 / Adressat ohne Identifikation"));
  }
}
