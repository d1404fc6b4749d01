/*
 * Base for the form-field elements: toElement extends the TextElement rendering by copying every
 * stored attribute not in excludedAttributes_ onto the result.
 */
package asit.not.template.wysiwyg;

import asit.not.template.TextElement;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public abstract class HTMLFormField extends TextElement {
	protected String name_ = null;
	protected static final String STYLE = "background-color: #FFF4CC; border: 1px solid #000000;";
	
	/**
	 * Attributes held back from output, which subclasses extend or replace in their constructors.
	 * TextField reads auto and params to compute its value.
	 */
	protected Set excludedAttributes_ = new HashSet(Arrays.asList(new String[]{"auto", "params"}));
	
	public String getName() {
		return name_;
	}
	public void setName(final String name) {
		this.name_ = name;
	}
	
	public Element toElement(final Document doc,final String ns, final int mode) {
		Element ret = super.toElement(doc, ns, mode);
		Enumeration en = this.attributes_.keys();
		while (en.hasMoreElements()) {
			String n = (String) en.nextElement();
			if (!this.excludedAttributes_.contains(n))
				ret.setAttribute(n, (String) this.attributes_.get(n));
		}
		return ret;
	}
		
}
