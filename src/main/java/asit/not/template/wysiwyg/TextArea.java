/*
 * Reads a textarea form element into a TextElement and renders it back. getTextElement takes the
 * name and the text, plus cols and rows when they are integers. In edit mode toElement replaces
 * the content with a textarea of those dimensions holding the encoded text, then passes it through
 * Escaper.
 */
package asit.not.template.wysiwyg;

import asit.not.template.TextElement;
import asit.not.template.TextElementFactory;
import asit.not.util.Utils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class TextArea extends HTMLFormField {
	public static final String ID = "textarea";
	/**
	 * Defaults used when the source element has no integer cols or rows attribute.
	 */
	private int cols_ = 10;
	private int rows_ = 10;
	private Set exAttr_ = new HashSet(Arrays.asList(new String[]{"name", "type", "cols", "rows"}));
	/**
	 * Adds name, type, cols and rows to the inherited exclusions. The four-argument constructor
	 * replaces the set instead, so with it auto and params would be copied to the output.
	 */
	public TextArea(String localName, String name){
		super();
		excludedAttributes_.addAll(exAttr_);
		this.localName_ = localName;
		this.name_ = name;
	}
	public TextArea(String localName, String name, int cols_, int rows_) {
		super();
		excludedAttributes_ = exAttr_;
		this.localName_=localName;
		this.name_ = name;
		this.cols_ = cols_;
		this.rows_ = rows_;
	}
	public static TextElement getTextElement(final Element element) {
		// TODO: Check if name value is a valid java identifier
		String name = element.getAttribute("name");
		TextArea e = new TextArea(element.getLocalName(),name);
		String text = Utils.getText(element);
		if (text == null)
			text = "";
		e.setText(text);
		// The attribute is parsed only when Utils.isInteger accepts it; otherwise the default of
		// 10 stays.
		if (Utils.isInteger(element.getAttribute("cols")))
			e.setCols(Integer.parseInt((element.getAttribute("cols"))));
		if (Utils.isInteger(element.getAttribute("rows")))
			e.setRows(Integer.parseInt((element.getAttribute("rows")
			)));
		HTMLTextElementFactory.copyAttributes(element,e);
		return e;
	}
	public void setCols(int i) {
		this.cols_ = i;
	}
	public int getCols() {
		return this.cols_;
	}
	public void setRows(int i) {
		this.rows_ = i;
	}
	public int getRows() {
		return this.rows_;
	}
	/**
	 * @see asit.not.template.TextElement#toElement(org.w3c.dom.Document, java.lang.String, int)
	 */
	public Element toElement(final Document doc,final String ns, final int mode) {
		Element ret = super.toElement(doc, ns, mode);
		String content = this.content_;
		if(mode == TextElementFactory.EDIT_MODE){
		// The text is entity-encoded before Escaper runs, so a < typed by a user ends up as &lt;,
		// while the tag's own brackets become placeholder tokens.
		content ="<textarea name=\""+encode(this.name_)+"\" rows=\""+this.rows_ +"\" cols=\""+this.cols_+"\">"+encode(this.content_)+"</textarea>";
		}
		ret.appendChild(doc.createTextNode(Escaper.escape(content)));
		return ret;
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
