package asit.not.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import asit.common.Utils;
import asit.not.config.storage.FileStoreConfiguration;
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
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    Utils.serializeElement(template.toElement(Utils.createEmptyDocument(true)), bos);
    return bos.toString("UTF-8");
  }

  @Test
  public void storedTemplateWrittenBackKeepsItsFields() throws Exception {
    FileStoreConfiguration store = new FileStoreConfiguration(new File("src/main/webapp/WEB-INF/store"));
    byte[] data = store.getTemplateStore().getLatestHistory("beispiel").getTemplateData();
    DefaultTextElementFactory.getInstance().setMode(TextElementFactory.ISSUE_MODE);
    String written = write(Utils.readDocFromIsNS(new ByteArrayInputStream(data)).getDocumentElement());
    assertTrue(written.contains("<b:Geschaeftszahl>MA 1-2026/</b:Geschaeftszahl>"));
    assertTrue(written.contains("<p:Geschlecht>WEIBLICH</p:Geschlecht>"));
    assertTrue(written.contains("<p:Gemeinde>Musterstadt</p:Gemeinde>"));
    assertTrue(written.contains("<b:Wert>Erstantrag</b:Wert>"));
    assertTrue(written.contains("<b:Text>Dem Antrag wird für die Dauer von 12 Monaten stattgegeben.</b:Text>"));
    assertTrue(written.contains("<b:Rechtsgrundlage>§ 1 Beispielgesetz</b:Rechtsgrundlage>"));
    assertTrue(written.contains("<b:Begruendung>Die Voraussetzungen"));
    assertEquals(written, write(Utils.readDocFromIsNS(new ByteArrayInputStream(written.getBytes("UTF-8"))).getDocumentElement()));
  }

  @Test
  public void autoDateIsTodayUnlessGivenAndReformattedWhenIssued() {
    AutoValueFactory auto = AutoValueFactory.getInstance();
    assertEquals(new SimpleDateFormat("dd.MM.yyyy").format(new Date()), auto.getAutoValue("date", "", "dd.MM.yyyy", 0));
    assertEquals("01.02.2026", auto.getAutoValue("date", "01.02.2026", "dd.MM.yyyy yyyy-MM-dd", 0));
    assertEquals("2026-02-01", auto.getAutoValue("date", "01.02.2026", "dd.MM.yyyy yyyy-MM-dd", 1));
    assertEquals(null, auto.getAutoValue("unknown", "x", "", 1));
  }

  @Test
  public void escaperRoundTripsMarkup() {
    String html = "<input name=\"a\"/>";
    assertEquals("_BEGIN_INPUT_input name=_QUOT_a_QUOT_/_END_INPUT_", Escaper.escape(html));
    assertEquals(html, Escaper.unescape(Escaper.escape(html)));
  }
}
