/*
 * Converts a small HTML page to PDF with PDFGenerator and checks the PDF header and its text. It
 * also checks that two calls to Utils.createNumber with the same argument give different values.
 */
package asit.not.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import asit.not.util.Utils;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Test;

/** Needs LibreOffice listening on localhost:8100 (see README). */
public class PDFGeneratorTest {

  @Test
  public void convertsHtmlToPdf() throws Exception {
    // The HTML holds the entity &#228; and a line break inside a paragraph.
    byte[] pdf = new PDFGenerator().convertDocumentToPDF(
        "<html><body><p>Der Bescheid ist rechtskr&#228;ftig.</p>\n<p>Zugestellt\nam 10.12.2026.</p></body></html>".getBytes("UTF-8"));
    // Every PDF file starts with the bytes "%PDF".
    assertEquals("%PDF", new String(pdf, 0, 4, "US-ASCII"));
    PDDocument doc = PDDocument.load(pdf);
    try {
      String text = new PDFTextStripper().getText(doc);
      assertTrue(text.contains("Der Bescheid ist rechtskräftig."));
      // The newline inside the second paragraph comes out as a space in the extracted text.
      assertTrue(text.contains("Zugestellt am 10.12.2026."));
    } finally {
      doc.close();
    }
  }

  @Test
  public void temporaryFileNumbersDiffer() throws Exception {
    assertNotEquals(Utils.createNumber(10), Utils.createNumber(10));
  }
}
