/*
 * Stand-in for the answer of the MOA-SP signature verification (asit.moa.client.verify,
 * not served): valid or not, why, and the signer's certificate subject.
 */
package asit.moa.client.verify;

public class VerifySignatureResponse {

  private boolean valid_;
  private String reason_;
  private String signer_;

  public VerifySignatureResponse(boolean valid, String reason, String signer) {
    valid_ = valid;
    reason_ = reason;
    signer_ = signer;
  }

  public boolean isValid() {
    return valid_;
  }

  public String getReason() {
    return reason_;
  }

  public String getSigner() {
    return signer_;
  }
}
