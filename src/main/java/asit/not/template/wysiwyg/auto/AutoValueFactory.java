/*
 * Lazily created singleton that maps auto value IDs to implementations and dispatches requests to
 * them; only the date format value is registered.
 */
package asit.not.template.wysiwyg.auto;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

public class AutoValueFactory {
	private static Logger log_ = Logger.getLogger(AutoValueFactory.class);
	private static AutoValueFactory instance_;

	private Hashtable table_ = new Hashtable();

	protected AutoValueFactory() {
		table_.put(DateFormatValue.ID, new DateFormatValue());
	}

	/**
	 * Splits args on spaces into an array, so "dd.MM.yyyy yyyy-MM-dd" gives two patterns and null
	 * gives an empty array. A null or unregistered id yields null.
	 */
	public String getAutoValue(String id, String currentValue, String args,
			int mode) {
		String[] mappedArgs = null;
		if (id == null)
			return null;
		mappedArgs = new String[0];
		if (args != null) {
			List v = new ArrayList();
			StringTokenizer tokenizer = new StringTokenizer(args, " ");
			while (tokenizer.hasMoreElements()) {
				v.add(tokenizer.nextElement());
			}
			mappedArgs = (String[]) v.toArray(new String[0]);
		}
		AutoValue autoValue = (AutoValue) table_.get(id);
		if (autoValue == null)
			return null;
		return autoValue.getAutoValue(currentValue, mappedArgs, mode);

	}

	public static AutoValueFactory getInstance() {
		// Locking on the class makes concurrent first calls create only one instance.
		synchronized (AutoValueFactory.class) {
			if (instance_ == null)
				instance_ = new AutoValueFactory();
			return instance_;

		}
	}
}
