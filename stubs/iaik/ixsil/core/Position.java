/*
 * Stand-in for iaik.ixsil.core.Position of IAIK IXSIL (not served): where the
 * signature goes, as an XPath to the parent, its namespace declarations
 * ("prefix uri ...") and the child index.
 */
package iaik.ixsil.core;

import java.util.StringTokenizer;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Position {

  private String xpath_;
  private String nsDeclarations_;
  private int index_;

  public Position(String xpath, String nsDeclarations, int index) {
    xpath_ = xpath;
    nsDeclarations_ = nsDeclarations;
    index_ = index;
  }

  /** Inserts the node at this position of the document. */
  void insert(Document doc, Node node) throws Exception {
    Element ns = doc.createElementNS(null, "ns");
    StringTokenizer st = new StringTokenizer(nsDeclarations_);
    while (st.hasMoreTokens()) {
      ns.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:" + st.nextToken(), st.nextToken());
    }
    Node parent = XPathAPI.selectSingleNode(doc, xpath_, ns);
    if (parent == null) {
      throw new IllegalArgumentException("Signature position not found: " + xpath_);
    }
    parent.insertBefore(node, parent.getChildNodes().item(index_));
  }
}
