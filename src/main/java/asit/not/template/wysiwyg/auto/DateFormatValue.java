/*
 * Auto value that fills a field with the current date or, in issue mode, converts a stored date
 * between two SimpleDateFormat patterns.
 */
package asit.not.template.wysiwyg.auto;

import asit.not.template.TextElementFactory;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;

public class DateFormatValue implements AutoValue {
	private static Logger log_ = Logger.getLogger(DateFormatValue.class);
	public static final String ID="date";
/* (non-Javadoc)
 * @see asit.not.template.wysiwyg.auto.AutoValue#getId()
 */
public String getId() {
	return ID;
}

/* (non-Javadoc)
 * @see asit.not.template.wysiwyg.auto.AutoValue#getAutoValue(java.lang.String, java.lang.String[], int)
 */
public String getAutoValue(String currentValue, String[] args, int mode) {
	if (args == null || args.length == 0)
		return "";
	String pattern = args[0];
	// issue mode: reformat the stored value (written with args[0]) using args[1]
	if (args.length > 1)
		if (mode == TextElementFactory.ISSUE_MODE) {
			pattern = args[1];
		}
	SimpleDateFormat format = new SimpleDateFormat(pattern);
	// An empty field gets the current date in the chosen pattern: args[1] in issue mode when it is
	// given, otherwise args[0].
	if (currentValue == null || "".equals(currentValue))
		return format.format(new Date());
	if (mode == TextElementFactory.ISSUE_MODE) {

		// The stored value is parsed with args[0]; with only one argument, it is reformatted with
		// that same pattern. If parsing fails, the value is returned unchanged.
		SimpleDateFormat parseFormat = new SimpleDateFormat(args[0]);
		try {
			Date d = parseFormat.parse(currentValue);
			return format.format(d);
		} catch (Exception e) {
			e.printStackTrace();
			return currentValue;
		}
	}
	// Outside issue mode, a non-empty value is returned as it is.
	return currentValue;

}
}
