/*
 * Static helpers for a notification service that generate random identifier strings, read and
 * build DOM elements in fixed namespaces, fill request parameter values into elements marked by a
 * matching name attribute, and check strings. No state is shared apart from the logger.
 * createNumber relies on createRandomLong for the random part of the text it hashes.
 */
package asit.not.util;

import iaik.utils.Util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Utils {
	
    private static Logger log_ = Logger.getLogger( Utils.class );
	
	/**
	 * Joins the current time, to the second, with a random long, hashes that text with SHA-1, and
	 * keeps the first len characters of Util.toString of the digest. If len exceeds that string's
	 * length, substring throws, and that error is rewrapped in a plain Exception like any other
	 * failure.
	 */
	public static String createNumber(int len) throws Exception {
		try {
			DateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
			String timestamp = format.format(new Date()) + createRandomLong();
			
			MessageDigest sha1 = MessageDigest.getInstance("SHA1");
			byte[] digest = sha1.digest(timestamp.getBytes());
      
			return Util.toString(digest, "").substring(0, len);
		} catch (Exception e) {
			throw new Exception(e);
		}
	}

	public static Long createRandomLong() {
		try {
			// If the SHA1PRNG algorithm is unavailable, the catch returns the current time in
			// milliseconds instead, so the value is then not random.
			SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
			long randomNum = random.nextLong();
			return new Long(Math.abs(randomNum));			
		} catch (Exception e) {
			long currTime = System.currentTimeMillis();
			return new Long(currTime);
		}
	}
  
  public static String getText(Element rootEl) {
    if (rootEl == null) {
      return null;
    }
    
    // Returns text only when the element has exactly one child and that child is a text node, so
    // an empty element, mixed content or text split by a comment gives null.
    if (rootEl.getChildNodes().getLength() == 1 && rootEl.getChildNodes().item(0).getNodeType() == Node.TEXT_NODE) {
      return rootEl.getChildNodes().item(0).getNodeValue();
    }
    
    return null;
  }

  public static Element createNotificationElement(Document doc, String localName) {
    // Each create method pairs its own namespace URI with a fixed prefix (b, c or p); the new
    // element is not attached to the document.
    return doc.createElementNS("http://reference.e-government.gv.at/namespace/notificationdata/20040510#", "b:"+localName);
  }

  public static Element createCustomElement(Document doc, String localName) {
    return doc.createElementNS("http://www.egiz.gv.at/namespace/notification/20060727#", "c:"+localName);
  }

  public static Element createPersonElement(Document doc, String localName) {
    return doc.createElementNS("http://reference.e-government.gv.at/namespace/persondata/de/20040201#", "p:" + localName);
  }

  public static Element substituteParameters(Element notification, HttpServletRequest req) {
    if (req == null) {
      return notification; //apply no parameters
    }
    
    Enumeration paramNames = req.getParameterNames();
    while (paramNames.hasMoreElements()) {
      String paramName = (String)paramNames.nextElement();
      String paramValue = req.getParameter(paramName);
      
      // a quote in the name would break out of the XPath string literal
      if (paramName.indexOf('"') >= 0) {
        continue;
      }
      
      //first search for element substitution
      try {
        Node substitutionElement;
        // Only the first element in document order, the notification itself or below, whose name
        // attribute equals the parameter name is filled; later matches keep their content.
        if ((substitutionElement = XPathAPI.selectSingleNode(notification, "descendant-or-self::*[attribute::name=\"" + paramName + "\"]")) != null ) {
          Element subsElement = (Element)substitutionElement;
            
          // Removes every child, nested elements included, so the element ends up holding only the
          // parameter value as text.
          while (subsElement.getChildNodes().getLength() != 0) {
            subsElement.removeChild(subsElement.getChildNodes().item(0));
          }
          subsElement.appendChild(notification.getOwnerDocument().createTextNode(paramValue));
          
          ByteArrayOutputStream os = new ByteArrayOutputStream();
          try {
            asit.common.Utils.serializeElement((Element)substitutionElement, os);
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
      } catch (TransformerException e) {
        // An XPath failure for one parameter is printed, and the loop goes on with the next
        // parameter.
        e.printStackTrace();
      }
    }

    return notification;
  }
  
  public static boolean isEmpty(String str) {
    // A string of only whitespace counts as empty.
    if (str == null || "".equals(str.trim())) {
      return true;
    }
    
    return false;
  }
  
  public static boolean isInteger(String i) {
    if (i == null) {
      return false;
    }
    
    try {
      // Succeeds only for values within int range, so "3000000000" or "1.5" returns false.
      int test = Integer.parseInt(i);
      return true;
    } catch (Exception e ) {
      return false;
    }
  }

}
