package asit.not.store.data;

/**
 * An attachment of a notification, e.g. a file uploaded with the issue form.
 */
public class AttachmentData implements Attachment
{
  private String fileName_;
  private String mimeType_;
  private byte[] fileData_;

  public AttachmentData(String fileName, String mimeType, byte[] fileData) {
    fileName_ = fileName;
    mimeType_ = mimeType;
    fileData_ = fileData;
  }

  public String getFileName() { return fileName_; }

  public String getMimeType() { return mimeType_; }

  public byte[] getFileData() { return fileData_; }

}//AttachmentData
