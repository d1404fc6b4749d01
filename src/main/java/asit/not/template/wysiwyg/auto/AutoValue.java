/*
 * Computes a field value from its current value, its arguments and the text element mode.
 */
package asit.not.template.wysiwyg.auto;

public interface AutoValue {
public String getId();
public String getAutoValue(String currentValue, String[] args, int mode);
}
