/*
 * Replaces "%key" placeholders in a string with registered values. register fills a table keyed
 * without the percent sign, and evaluate substitutes every key in turn, longest first.
 * Replacements run one after another on the growing result, so a value that itself contains "%k"
 * for a later key is substituted too.
 */
package asit.not.signature;

import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class ReplaceHelper {
    
    private Hashtable table_;
            
    public ReplaceHelper() {
        table_ = new Hashtable();
    }
    
    public void register(String nr, String value) {
        table_.put(nr, value);
    }
    
    /**
     * For keys "1"→"a" and "10"→"b", the input "%10 %1" gives "b a". Unmatched placeholders are
     * left as they are.
     */
    public String evaluate(String data) {
        Vector keys = new Vector(table_.keySet());
        // longer keys first, so that a key does not replace the beginning of a longer one
        Collections.sort(keys, new Comparator() {
            public int compare(Object a, Object b) {
                return ((String) b).length() - ((String) a).length();
            }
        });
        Enumeration e = keys.elements();
        String aktString = data;
        while (e.hasMoreElements()) {
            String k = (String) e.nextElement();
            aktString = aktString.replace("%"+k,  (String)table_.get(k));
        }
        return aktString;
    }
    
    
    public static void main(String args[]) {
        String test = "Das ist %1 %2 Test";
        ReplaceHelper r = new ReplaceHelper();
        r.register("1","heute");
        r.register("2","ein");        
    }
}
