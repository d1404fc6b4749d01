/*
 * Builds TextElements from DOM elements by dispatching on the type attribute to TextField,
 * TextArea, Combobox or RadioGroup. Any other element falls back to a plain TextElement with all
 * of its attributes copied. A single lazily created instance is shared, and it holds a mode that
 * defaults to EDIT_MODE.
 */
package asit.not.template.wysiwyg;

import asit.not.template.TextElement;
import asit.not.template.TextElementFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

/**
 * Factory which produces form field text elements.
 */
public class HTMLTextElementFactory implements TextElementFactory {
	private static HTMLTextElementFactory instance_ = null;
	private int mode_ = EDIT_MODE;

	/**
	 * Default protected constructor.
	 */
	protected HTMLTextElementFactory() {
		super();
	}
	/**
		* Returns the single instance of the factory.
		*/
	public static TextElementFactory getInstance() {
		// Locking on the class keeps concurrent first calls from creating two instances.
		synchronized (HTMLTextElementFactory.class) {
			if (null == instance_) {
				instance_ = new HTMLTextElementFactory();
			}
			return instance_;
		}
	}
	
	/**
	 * Copies every DOM attribute of source, unchanged, into target. The field classes call this
	 * after their own parsing, and their exclusion sets decide what is written back out.
	 */
	protected static void copyAttributes(Element source, TextElement target) {
		NamedNodeMap s_attrs = source.getAttributes();
		if (s_attrs != null)
			for (int i=0; i < s_attrs.getLength(); i++) {
				Attr attr = (Attr) s_attrs.item(i);
				target.addAttribute(attr.getName(), attr.getValue());
			}
	}
	
	/**
	 * Builds a <code>TextElement</code> based upon a given <code>Element</code>.
	 * @param element the Element source for the TextElement.
	 */
	public TextElement getTextElement(final Element element) {
		TextElement result = null;
		// A form field needs both attributes. If either is missing, or the type matches no ID, the
		// result is a plain TextElement.
		if (element.hasAttribute("type") && element.hasAttribute("name")) {
			String type = element.getAttribute("type");
			if (TextField.ID.equals(type)) {
				result = TextField.getTextElement(element);
			} else if (TextArea.ID.equals(type)) {
				result = TextArea.getTextElement(element);
			} else if (Combobox.ID.equals(type)) {
				result = Combobox.getTextElement(element);
			} else if (RadioGroup.ID.equals(type)) {
				result = RadioGroup.getTextElement(element);
			} else {
				result = TextElement.getTextElement(element);
				copyAttributes(element,result);
			}
		} else {
			result = TextElement.getTextElement(element);
			copyAttributes(element,result);
		}
		return result;
	}

	public int getMode() {
		return mode_;
	}
	public void setMode(int mode) {
		mode_ = mode;
	}
}
