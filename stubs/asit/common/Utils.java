/*
 * Stand-in for asit.common.Utils, the XML helpers of the maker's common library
 * (not served by any registry): only the members that asit.not calls.
 */
package asit.common;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class Utils {

  public static Document createEmptyDocument(boolean namespaceAware) throws ParserConfigurationException {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    f.setNamespaceAware(namespaceAware);
    return f.newDocumentBuilder().newDocument();
  }

  public static Document readDocFromIsNS(InputStream is) throws ParserConfigurationException, SAXException, IOException {
    return readDoc(is, true);
  }

  public static Document readDocFromIsNoNS(InputStream is) throws ParserConfigurationException, SAXException, IOException {
    return readDoc(is, false);
  }

  private static Document readDoc(InputStream is, boolean namespaceAware) throws ParserConfigurationException, SAXException, IOException {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    f.setNamespaceAware(namespaceAware);
    return f.newDocumentBuilder().parse(is);
  }

  /**
   * Writes the element as UTF-8 XML without declaration; the serializer
   * declares every namespace that the elements use.
   */
  public static void serializeElement(Node element, OutputStream os) throws IOException {
    try {
      Transformer t = TransformerFactory.newInstance().newTransformer();
      t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
      t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
      t.transform(new DOMSource(element), new StreamResult(os));
    } catch (Exception e) {
      throw new IOException(e);
    }
  }

  public static void serializeDocument(Document doc, OutputStream os) throws IOException {
    serializeElement(doc.getDocumentElement(), os);
  }

  public static void dumpInputOutputStream(InputStream is, OutputStream os) throws IOException {
    byte[] buf = new byte[8192];
    int n;
    while ((n = is.read(buf)) >= 0) {
      os.write(buf, 0, n);
    }
  }
}
