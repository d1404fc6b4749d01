/*
 * Exposes stored template content as a raw byte array.
 */
package asit.not.store.data;

public interface TemplateHistory 
{
	public static final int LATEST_VERSION = -1;

	public byte[] getTemplateData();
}
