package asit.not.person;

import asit.moa.client.deliver.moazs.DeliveryResponse;

/**
 * Holds an addressee together with its delivery response.
 */
public class ZuseResult {
  /**
   * Pairs one Adressat with its DeliveryResponse; both start null.
   */
  private Adressat adressat = null;
  private DeliveryResponse response = null;
}
