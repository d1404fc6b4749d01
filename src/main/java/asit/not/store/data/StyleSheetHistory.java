/*
 * Gives style sheet content three ways: a whole stream, a stream selected by an XPath string, or
 * raw bytes.
 */
package asit.not.store.data;

import java.io.InputStream;

public interface StyleSheetHistory
{
	public static final int LATEST_VERSION = -1;

	public InputStream getStyleSheetStream();
	
	public InputStream getStyleSheetStream(String xpath);

	public byte[] getStyleSheetData();
}
