/*
 * Renders the sample template with its XSL-FO stylesheet through PDFConverter. It then reads the
 * text back with PDFBox and looks for the file number and the subject.
 */
package asit.not.pdf;

import static org.junit.Assert.assertTrue;

import java.io.FileInputStream;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Test;

public class PDFConverterTest {

  @Test
  public void rendersTheNotificationWithTheXslFoStylesheet() throws Exception {
    byte[] pdf = new PDFConverter().transform(
        new FileInputStream("src/main/webapp/WEB-INF/store/templates/beispiel.1.xml"),
        new FileInputStream("src/main/webapp/WEB-INF/store/stylesheets/beispiel-fo.1.xsl"));
    // The document is closed in finally so PDFBox releases it even when an assertion fails.
    PDDocument doc = PDDocument.load(pdf);
    try {
      String text = new PDFTextStripper().getText(doc);
      assertTrue(text.contains("GZ: MA 1-2026/"));
      assertTrue(text.contains("Betreff: Ihr Antrag auf Genehmigung"));
    } finally {
      doc.close();
    }
  }
}
