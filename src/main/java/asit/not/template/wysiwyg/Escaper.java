/*
 * Swaps <, > and " for fixed placeholder tokens and back, using one static table of three pairs.
 */
package asit.not.template.wysiwyg;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Replaces the characters <, > and " with placeholder tokens and back.
 */
public class Escaper {
	
	private static Hashtable table_ = new Hashtable();
	
	static {
		table_.put("<","_BEGIN_INPUT_");
		table_.put(">","_END_INPUT_");
		table_.put("\"","_QUOT_");
	}
	
	public static String escape(String str) {
		return doEscape(table_,false,str);
	}
	
	public static String unescape(String str) {
		return doEscape(table_,true,str);
	}
	
	/**
	 * Relies on keys() and elements() walking the table in the same order, so each key is paired
	 * with its own value, and inverse swaps pattern and replacement. Neither side holds regex
	 * metacharacters, so replaceAll matches them literally.
	 */
	private static String doEscape(Hashtable t,boolean inverse, String str) {
		Enumeration keys = t.keys();
		Enumeration values = t.elements();
		while(keys.hasMoreElements()) {
			String key = (String) keys.nextElement();
			String value = (String) values.nextElement();
			str = (inverse)?str.replaceAll(value,key):str.replaceAll(key,value);
		}
		return str;
	}
	
	public static void main(String args[]) {
		escape("<Sample test=\"irgendwas\">");
	}
}
