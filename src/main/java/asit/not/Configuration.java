package asit.not;

import java.io.InputStream;
import java.util.Properties;

/**
 * Configuration of asit.not 
 */
public class Configuration {

	private Properties props = new Properties();
	
	/**
	 * Constructor reads the properties
	 * @param propsInputStream the inputstream with the properties
	 */
	public Configuration(InputStream propsInputStream) {
		// A null stream leaves the properties empty, so every lookup returns its default.
		if (propsInputStream != null) {
			try {
				props.load(propsInputStream);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Returns the debug flag
	 * @return the debug flag
	 */	
	public boolean isDebug() {
		// Debug is on when the key is missing; any value other than "true", ignoring case, turns
		// it off.
		return Boolean.valueOf(props.getProperty("debug", "true")).booleanValue();	
	}
}
