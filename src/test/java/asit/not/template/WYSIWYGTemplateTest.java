/*
 * Checks how WYSIWYGTemplate reads and writes notification XML. The stored sample keeps its fields
 * and is stable over a second round trip, and an edited key data entry is written in place. It
 * also checks the "date" auto value and the Escaper round trip. write(Element) fills a new
 * template from the element. write(WYSIWYGTemplate) serializes into a fresh document.
 */
package asit.not.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import asit.common.Utils;
import asit.not.config.storage.FileStoreConfiguration;
import asit.not.template.basic.EckDatumTypSimple;
import asit.not.template.wysiwyg.Escaper;
import asit.not.template.wysiwyg.WYSIWYGTemplate;
import asit.not.template.wysiwyg.auto.AutoValueFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.w3c.dom.Element;

public class WYSIWYGTemplateTest {

  private String write(Element source) throws Exception {
    WYSIWYGTemplate template = new WYSIWYGTemplate();
    template.update(source);
    return write(template);
  }

  private String write(WYSIWYGTemplate template) throws Exception {
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    Utils.serializeElement(template.toElement(Utils.createEmptyDocument(true)), bos);
    return bos.toString("UTF-8");
  }

  @Test
  public void storedTemplateWrittenBackKeepsItsFields() throws Exception {
    FileStoreConfiguration store = new FileStoreConfiguration(new File("src/main/webapp/WEB-INF/store"));
    byte[] data = store.getTemplateStore().getLatestHistory("beispiel").getTemplateData();
    // Issue mode is set before writing, as the program does when it issues.
    DefaultTextElementFactory.getInstance().setMode(TextElementFactory.ISSUE_MODE);
    String written = write(Utils.readDocFromIsNS(new ByteArrayInputStream(data)).getDocumentElement());
    assertTrue(written.contains("<b:Geschaeftszahl>MA 1-2026/</b:Geschaeftszahl>"));
    assertTrue(written.contains("<p:Geschlecht>WEIBLICH</p:Geschlecht>"));
    assertTrue(written.contains("<p:Gemeinde>Musterstadt</p:Gemeinde>"));
    assertTrue(written.contains("<b:Wert>Erstantrag</b:Wert>"));
    assertTrue(written.contains("<b:Text>Dem Antrag wird für die Dauer von 12 Monaten stattgegeben.</b:Text>"));
    assertTrue(written.contains("<b:Rechtsgrundlage>§ 1 Beispielgesetz</b:Rechtsgrundlage>"));
    assertTrue(written.contains("<b:Begruendung>Die Voraussetzungen"));
    // Parsing and writing the written text again must yield the same string, so a round trip
    // neither loses nor adds content.
    assertEquals(written, write(Utils.readDocFromIsNS(new ByteArrayInputStream(written.getBytes("UTF-8"))).getDocumentElement()));
  }

  @Test
  public void keyDataAndCostsOfAPartyRequestAreWrittenOnce() throws Exception {
    // Key data index 0 is the person "Zeuge" and index 1 is the simple entry "Art". The costs sit
    // under Parteienantrag.
    String xml = "<b:Bescheid xmlns:b=\"http://reference.e-government.gv.at/namespace/notificationdata/20040510#\""
        + " xmlns:p=\"http://reference.e-government.gv.at/namespace/persondata/de/20040201#\"><b:WeitereEckdaten>"
        + "<b:TypPerson><b:Feldname>Zeuge</b:Feldname><b:Person><p:KompakteNatuerlichePerson><p:KompakterPersonenName>"
        + "<p:Vorname>Max</p:Vorname></p:KompakterPersonenName></p:KompakteNatuerlichePerson></b:Person></b:TypPerson>"
        + "<b:TypSimple><b:Feldname>Art</b:Feldname><b:Wert>alt</b:Wert></b:TypSimple></b:WeitereEckdaten><b:Spruch><b:Spruchteil>"
        + "<b:Parteienantrag><b:Kosten><b:Betrag>10</b:Betrag></b:Kosten></b:Parteienantrag></b:Spruchteil></b:Spruch></b:Bescheid>";
    WYSIWYGTemplate template = new WYSIWYGTemplate();
    template.update(Utils.readDocFromIsNS(new ByteArrayInputStream(xml.getBytes("UTF-8"))).getDocumentElement());
    EckDatumTypSimple art = new EckDatumTypSimple();
    art.setTextElementFactory(DefaultTextElementFactory.getInstance());
    art.setFeldName("Art");
    art.setWert("neu");
    // Index 1 replaces the "Art" entry, so "alt" becomes "neu" and "Zeuge" stays.
    template.setEckDatum(1, art);
    String written = write(template);
    assertTrue(written.contains("<b:Feldname>Zeuge</b:Feldname><b:Person><p:KompakteNatuerlichePerson><p:KompakterPersonenName><p:Vorname>Max"));
    assertTrue(written.contains("<b:Feldname>Art</b:Feldname><b:Wert>neu</b:Wert>"));
    // Occurrences are the number of parts minus one. Here the match is not at the end, so split
    // keeps every part.
    assertEquals(1, written.split("<b:Kosten><b:Betrag>10</b:Betrag></b:Kosten>").length - 1);
  }

  @Test
  public void autoDateIsTodayUnlessGivenAndReformattedWhenIssued() {
    AutoValueFactory auto = AutoValueFactory.getInstance();
    // An empty value gives today's date in the first pattern.
    assertEquals(new SimpleDateFormat("dd.MM.yyyy").format(new Date()), auto.getAutoValue("date", "", "dd.MM.yyyy", 0));
    // The pattern string holds two patterns separated by a space. The last argument picks one: 0
    // keeps "01.02.2026", and 1 reformats it to "2026-02-01".
    assertEquals("01.02.2026", auto.getAutoValue("date", "01.02.2026", "dd.MM.yyyy yyyy-MM-dd", 0));
    assertEquals("2026-02-01", auto.getAutoValue("date", "01.02.2026", "dd.MM.yyyy yyyy-MM-dd", 1));
    // An unknown auto name gives null.
    assertEquals(null, auto.getAutoValue("unknown", "x", "", 1));
  }

  @Test
  public void escaperRoundTripsMarkup() {
    String html = "<input name=\"a\"/>";
    // Angle brackets and quotes become marker words, and unescape restores the exact markup.
    assertEquals("_BEGIN_INPUT_input name=_QUOT_a_QUOT_/_END_INPUT_", Escaper.escape(html));
    assertEquals(html, Escaper.unescape(Escaper.escape(html)));
  }
}
