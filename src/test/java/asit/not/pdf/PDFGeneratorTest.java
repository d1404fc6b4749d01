package asit.not.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Test;

/** Needs LibreOffice listening on localhost:8100 (see README). */
public class PDFGeneratorTest {

  @Test
  public void convertsHtmlToPdf() throws Exception {
    byte[] pdf = new PDFGenerator().convertDocumentToPDF(
        "<html><body><p>Der Bescheid ist rechtskr&#228;ftig.</p></body></html>".getBytes("UTF-8"));
    assertEquals("%PDF", new String(pdf, 0, 4, "US-ASCII"));
    PDDocument doc = PDDocument.load(pdf);
    try {
      assertTrue(new PDFTextStripper().getText(doc).contains("Der Bescheid ist rechtskräftig."));
    } finally {
      doc.close();
    }
  }
}
