/*
 * Backs a TextElement either by a plain string or, when the source element has sub-elements, by
 * that element itself, whose text is recomputed for each output mode. toElement extends the
 * superclass element by copying attributes except auto and params. It swaps in a computed auto
 * value when an auto attribute exists, then appends the current text.
 */
package asit.not.template.basic;

import asit.not.template.TextElement;
import asit.not.template.TextElementFactory;
import asit.not.template.wysiwyg.HTMLTextElementFactory;
import asit.not.template.wysiwyg.auto.AutoValueFactory;
import asit.not.util.Utils;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Standard implementation of TextElement
 */
public class SimpleTextElement extends TextElement {

	private Element element_;

	private TextElementFactory factory_;

	// attributes of the TextElement which are not put into the final xml
	private Set excludedAttributes_ = new HashSet(Arrays
			.asList(new String[] { "auto", "params" }));

	public SimpleTextElement(String name) {
		super(name);
	}

	/**
	 * The local name, without prefix, becomes the name; without sub-elements the text is stored
	 * once, falling back to "" when Utils.getText gives null.
	 */
	public SimpleTextElement(Element element) {
		super(element.getLocalName());
		
		if (this.checkForSubElements(element)) {
			this.element_ = element;
		} else {
			// the element may have no text() child
			super.setText(Utils.getText(element) == null ? ""
					: Utils.getText(element));
		}
	}

	public String getText(int mode) {
		if (element_ == null) {
			return content_;
		} else {
			return replaceText(element_, mode);
		}
	}

	/**
	 * Only direct children count. Text nodes are appended as they are, b:FormElement children are
	 * rendered for the mode through HTMLTextElementFactory, and other elements add nothing. For
	 * example, "Fee: ", a form element and " EUR" give "Fee: " plus the form text plus " EUR". Any
	 * exception yields "".
	 */
	public String replaceText(Element element, int mode) {

		try {
			String text = "";

			for (int i = 0; i < element.getChildNodes().getLength(); i++) {
				Node subElementNode = element.getChildNodes().item(i);

				if (Node.TEXT_NODE == subElementNode.getNodeType()) {
					text = text + subElementNode.getNodeValue();
				} 
				
				// Form Element
				if (subElementNode instanceof Element) {
					Element subElement = (Element) subElementNode;
					// getNodeName returns the qualified name, so a FormElement under any prefix
					// other than b is skipped.
					if ("b:FormElement".equals(subElement.getNodeName())) {
						TextElement tel = HTMLTextElementFactory.getInstance().getTextElement(subElement);
						text = text + tel.getText(mode);
					}
				}
				
			}

			return text;

		} catch (Exception e) {
			e.printStackTrace();
		}

		return "";
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see asit.not.template.TextElement#toElement(org.w3c.dom.Document,
	 *      java.lang.String, int)
	 */
	public Element toElement(Document doc, String mode, int outputmode) {

		// call superclass version
		Element newElm = super.toElement(doc, mode, outputmode);

		// copy only allowed attributes (exclude "auto" and "params")
		Enumeration enumeration = attributes_.keys();
		while (enumeration.hasMoreElements()) {
			// Attribut name
			String key = (String) enumeration.nextElement();
			if (!excludedAttributes_.contains(key)) {
				newElm.setAttribute(key, (String) attributes_.get(key));
			}
		}

		// process all autoText fields which are found in the xml
		if (attributes_.get("auto") != null) {

			String params;
			if (attributes_.get("params") != null) {
				params = (String) attributes_.get("params");
			} else {
				params = "";
			}
			
			// content_ is overwritten, so later calls start from the computed value. When element_
			// is set, getText ignores content_, and the auto value does not reach the output.
			content_ = AutoValueFactory.getInstance().getAutoValue((String) attributes_.get("auto"), content_, params, outputmode);
		}

		// add new content
		newElm.appendChild(doc.createTextNode(getText(outputmode)));

		return newElm;

	}
}
