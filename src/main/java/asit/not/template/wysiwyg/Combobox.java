/*
 * Reads a combobox form element into a TextElement and renders it back. getTextElement captures
 * the name, the text and the comma-separated values. toElement adds the non-excluded attributes
 * through HTMLFormField and, in edit mode, a select list that preselects the option equal to the
 * text, all passed through Escaper.
 */
package asit.not.template.wysiwyg;

import asit.not.template.TextElement;
import asit.not.template.TextElementFactory;
import asit.not.util.Utils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.StringTokenizer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Combobox extends HTMLFormField {
	public static final String ID = "combobox";
	String values_ = "";
	
	private Set exAttr_ = new HashSet(Arrays.asList(new String[]{"name", "type","values"}));
	/**
	 * Adds name, type and values to the inherited exclusions, so auto and params stay excluded as
	 * well.
	 */
	public Combobox(String localName, String name){
		super();
		excludedAttributes_.addAll(exAttr_);
		this.localName_ = localName;
		this.name_ = name;
	}
	/**
	 * Replaces the inherited exclusion set rather than extending it, so with this constructor auto
	 * and params are copied onto the rendered element.
	 */
	public Combobox(String localName, String name, String values) {
		super();
		excludedAttributes_ = exAttr_;
		this.localName_=localName;
		this.name_ = name;
		this.values_ = values;
	}
	public static TextElement getTextElement(final Element element) {
		// TODO: Check if name value is a valid java identifier
		String name = element.getAttribute("name");
		Combobox e = new Combobox(element.getLocalName(),name);
		String text = Utils.getText(element);
		if (text == null)
			text = "";
		e.setText(text);
		e.setValues(element.getAttribute("values"));
		HTMLTextElementFactory.copyAttributes(element,e);
		return e;
	}
	public Element toElement(final Document doc,final String ns, final int mode) {
		Element ret = super.toElement(doc, ns, mode);
		// StringTokenizer drops empty tokens and keeps spaces: "a,,b" yields a and b, while "a, b"
		// yields a and " b", which never matches a text of "b".
		StringTokenizer st = new StringTokenizer(this.values_, ",");
		String content = this.content_;
		
		if (mode == TextElementFactory.EDIT_MODE) {
			String tmp = "<select name=\""+encode(this.name_) +"\" style=\""+HTMLFormField.STYLE+"\">";
			while(st.hasMoreElements()) {
				String value = (String) st.nextElement();
				if (value.equals(this.content_)) {
					tmp += "<option selected=\"selected\">";
				} else {
					tmp += "<option>";
				}
				tmp += encode(value) + "</option>";
			}
			tmp += "</select>";
			content = tmp;
		}
		// Escaper turns the markup's <, > and " into placeholder tokens, while characters that
		// encode already turned into entities stay as entities.
		ret.appendChild(doc.createTextNode(Escaper.escape(content)));
		return ret;
	}
	public String getValues() {
		return values_;
	}
	public void setValues(String value) {
		values_ = value;
	}
	private static String encode(String s) {
		if (s == null)
			return null;
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
