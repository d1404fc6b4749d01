/*
 * Stand-in for asit.moa.client.deliver.moazs.DeliveryResponse of the MOA-ZS client
 * (not served): the answer to a delivery, with the delivery's id.
 */
package asit.moa.client.deliver.moazs;

public class DeliveryResponse {

  private String id_;

  public DeliveryResponse(String id) {
    id_ = id;
  }

  public String getType() {
    return "Success";
  }

  public String getId() {
    return id_;
  }
}
