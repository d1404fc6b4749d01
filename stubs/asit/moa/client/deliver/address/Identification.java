/*
 * Stand-in for asit.moa.client.deliver.address.Identification of the MOA-ZS client
 * (not served): an identification number of a person with its type.
 */
package asit.moa.client.deliver.address;

public class Identification extends AddressData {
  public Identification(String value, String type) {
    set("Value", value);
    set("Type", type);
  }
}
