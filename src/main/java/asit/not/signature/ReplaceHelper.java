package asit.not.signature;

import java.util.Enumeration;
import java.util.Hashtable;

public class ReplaceHelper {
    
    private Hashtable table_;
            
    public ReplaceHelper() {
        table_ = new Hashtable();
    }
    
    public void register(String nr, String value) {
        table_.put(nr, value);
    }
    
    public String evaluate(String data) {
        Enumeration e = table_.keys();
        String aktString = data;
        while (e.hasMoreElements()) {
            String k = (String) e.nextElement();
            aktString = aktString.replaceAll("%"+k,  (String)table_.get(k));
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
