/*
 * Part of the IAIK IXSIL stand-in: resolves, for Apache Santuario, the reference
 * forms that IXSIL writes: explicit data given for a URI, and the XPointer form
 * #xmlns(prefix=uri)%20xpointer(id('ID')/child::prefix:Name/...).
 */
package iaik.ixsil.core;

import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.xml.security.signature.XMLSignatureInput;
import org.apache.xml.security.utils.resolver.ResourceResolverContext;
import org.apache.xml.security.utils.resolver.ResourceResolverException;
import org.apache.xml.security.utils.resolver.ResourceResolverSpi;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ReferenceResolver extends ResourceResolverSpi {

  private static final Pattern XPOINTER = Pattern.compile("#xmlns\\((\\w+)=([^)]*)\\) ?xpointer\\((.*)\\)");

  private Hashtable explicitData_;

  public ReferenceResolver(Hashtable explicitData) {
    explicitData_ = explicitData;
  }

  public boolean engineCanResolveURI(ResourceResolverContext context) {
    return context.uriToResolve != null
        && (explicitData_.containsKey(context.uriToResolve) || context.uriToResolve.startsWith("#xmlns("));
  }

  public XMLSignatureInput engineResolveURI(ResourceResolverContext context) throws ResourceResolverException {
    byte[] data = (byte[]) explicitData_.get(context.uriToResolve);
    if (data != null) {
      return new XMLSignatureInput(data);
    }
    Matcher m = XPOINTER.matcher(context.uriToResolve.replaceAll("%23", "#").replaceAll("%20", " "));
    Node node = null;
    try {
      if (m.matches()) {
        Document doc = context.attr.getOwnerDocument();
        Element ns = doc.createElementNS(null, "ns");
        ns.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:" + m.group(1), m.group(2));
        node = XPathAPI.selectSingleNode(doc, m.group(3).replaceAll("id\\('([^']*)'\\)", "//*[@Id='$1']"), ns);
      }
    } catch (Exception e) {
      throw new ResourceResolverException(e, context.uriToResolve, context.baseUri, "generic.EmptyMessage");
    }
    if (node == null) {
      throw new ResourceResolverException("Reference not found", context.uriToResolve, context.baseUri);
    }
    XMLSignatureInput input = new XMLSignatureInput(node);
    input.setExcludeComments(false);
    return input;
  }
}
