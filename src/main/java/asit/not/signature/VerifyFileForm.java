/*
 * Struts validator form bean carrying one uploaded file through its fileContent property for
 * verification.
 */
package asit.not.signature;

import org.apache.struts.upload.FormFile;
import org.apache.struts.validator.ValidatorForm;

public class VerifyFileForm extends ValidatorForm {

    private FormFile fileContent;

    public FormFile getFileContent() {
        return fileContent;
    }

    public void setFileContent(FormFile fileContent) {
        this.fileContent = fileContent;
    }
}
