/*
 * Describes one attachment by file name, MIME type and raw bytes.
 */
package asit.not.store.data;

public interface Attachment
{

  public String getFileName();

  public String getMimeType();
  
  public byte[] getFileData();

}//Attachment
