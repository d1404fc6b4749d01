/*
 * Template of type wysiwyg that, besides the base template update, reads the signature text area
 * size from the rows and cols attributes of a b:Signatur element. It keeps 3 rows and 50 columns
 * when those attributes are absent.
 */
package asit.not.template.wysiwyg;

import asit.not.template.DefaultTextElementFactory;
import asit.not.template.basic.BasicTemplate;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class WYSIWYGTemplate extends BasicTemplate {
	protected String signatureRows_ = "3";
	protected String signatureCols_ = "50";
	public static final String ID="wysiwyg";
	public String getType() {
		return ID;
	}
	/**
	 * Creates new Template
	 */
	public WYSIWYGTemplate() {
		super();
		setTextElementFactory(DefaultTextElementFactory.getInstance());
	}

	public String getSignatureRows() {
		return signatureRows_;
	}

	public String getSignatureCols() {
		return signatureCols_;
	}

	public void update(Element elem) {
		super.update(elem);
		// The b prefix is resolved against the namespace declarations in scope at elem. An XPath
		// failure is only printed and leaves the previous sizes in place.
		try {
			Node n = XPathAPI.selectSingleNode(elem, "descendant-or-self::b:Signatur/@rows");
			if(n!=null)
			signatureRows_=n.getNodeValue();
			n = XPathAPI.selectSingleNode(elem, "descendant-or-self::b:Signatur/@cols");
			if(n!=null)
			signatureCols_=n.getNodeValue();
		} catch (TransformerException e) {
			e.printStackTrace();
		}

	}
}
