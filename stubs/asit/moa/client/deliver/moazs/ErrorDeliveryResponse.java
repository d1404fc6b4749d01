/*
 * Stand-in for asit.moa.client.deliver.moazs.ErrorDeliveryResponse of the MOA-ZS client
 * (not served): a delivery that was refused, with code and text.
 */
package asit.moa.client.deliver.moazs;

public class ErrorDeliveryResponse extends DeliveryResponse {

  private String code_;
  private String text_;

  public ErrorDeliveryResponse(String code, String text) {
    super(null);
    code_ = code;
    text_ = text;
  }

  public String getType() {
    return "Error";
  }

  public String getCode() {
    return code_;
  }

  public String getText() {
    return text_;
  }
}
