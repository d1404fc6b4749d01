/*
 * Reads a single-line text form element into a TextElement and renders it. getTextElement takes
 * the name, the text, size, maxlength and a dateformat pair. getText first replaces the text with
 * an AutoValueFactory value when an auto attribute is present. It then either wraps the text in an
 * input element for edit mode or reformats it as a date, and escapes the result. toElement appends
 * that text to the element HTMLFormField builds.
 */
package asit.not.template.wysiwyg;

import asit.not.template.TextElement;
import asit.not.template.TextElementFactory;
import asit.not.template.wysiwyg.auto.AutoValueFactory;
import asit.not.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.StringTokenizer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class TextField extends HTMLFormField {
	public static final String ID = "text";
	private int size_ = 10;
	private int maxlength_ = 10;
	/**
	 * Source and target SimpleDateFormat patterns, split on spaces. Conversion happens only when
	 * there are at least two, and only the first two are used.
	 */
	private String[] dateFormat = null;
	
	
	private Set exAttr_ = new HashSet(Arrays.asList(new String[]{"name", "type", "size", "maxlength", "dateformat"}));
	
	public TextField(String localName, String name, String dateformat){
		super();
		excludedAttributes_.addAll(exAttr_);
		this.localName_ = localName;
		this.name_ = name;
		// An absent dateformat attribute reads as an empty string, which tokenizes to an empty
		// array, so no date conversion happens. For "dd.MM.yyyy yyyy-MM-dd" the array holds those
		// two patterns.
		dateFormat = new String[]{};
		if (dateformat != null) {
			ArrayList li = new ArrayList();
			StringTokenizer st = new StringTokenizer(dateformat," ");
			while(st.hasMoreElements()){
				li.add(st.nextElement());
			}
			dateFormat = (String[]) li.toArray(new String[]{});
		}		
	}
	public static TextElement getTextElement(final Element element) {
		// TODO: Check if name value is a valid java identifier
		String name = element.getAttribute("name");
		String dformat = element.getAttribute("dateformat");
		TextField e = new TextField(element.getLocalName(),name,dformat);
		String text = Utils.getText(element);
		if (text == null)
			text = "";
		e.setText(text);
		// Size and maxlength keep their default of 10 unless Utils.isInteger accepts the
		// attribute.
		if (Utils.isInteger(element.getAttribute("size")))
			e.setSize(Integer.parseInt((element.getAttribute("size"))));
		if (Utils.isInteger(element.getAttribute("maxlength")))
			e.setMaxLength(Integer.parseInt((element.getAttribute("maxlength")
			)));
		HTMLTextElementFactory.copyAttributes(element,e);
		return e;
	}
	public TextField(String localName, String name, int size_, int maxlength_, String dateformat) {
		this(localName, name, dateformat);
		this.size_ = size_;
		this.maxlength_ = maxlength_;
	}
	public void setSize(int i) {
		this.size_ = i;
	}
	public void setMaxLength(int i) {
		this.maxlength_ = i;
	}
	public String getText(final int mode) {
		String content = this.content_;
		// The auto value is computed before the mode check, so it feeds both the input's value and
		// the date conversion.
		if (this.attributes_.get("auto") != null) {
			String params = "";
			if (this.attributes_.get("params") != null)
				params = (String) this.attributes_.get("params");
			content = AutoValueFactory.getInstance().getAutoValue((String) this.attributes_.get("auto"), this.content_, params, mode);
		}
		if(mode == TextElementFactory.EDIT_MODE){
			content = "<input name=\""+encode(this.name_)+"\" type=\"text\"" +" size=\"" + this.size_ +"\" maxlength=\""+this.maxlength_+"\"" +" value=\""+ encode(content) +"\" style=\""+HTMLFormField.STYLE+"\"/>";
		}else if(this.dateFormat != null && this.dateFormat.length > 1) {
			SimpleDateFormat fre = new SimpleDateFormat(dateFormat[0]);
			SimpleDateFormat to = new SimpleDateFormat(dateFormat[1]);
			try {
				content = to.format(fre.parse(content));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return Escaper.escape(content);
	}
	public Element toElement(final Document doc,final String ns, final int mode) {
		Element ret = super.toElement(doc, ns, mode);
		ret.appendChild(doc.createTextNode(this.getText(mode)));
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
