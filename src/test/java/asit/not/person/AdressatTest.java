/*
 * Converts addressees to the delivery XML, serializes the element, and compares the text. One zuse
 * overload imports an AdressatData into an Adressat first, and the other converts an Adressat
 * directly. Both end in the same serialization.
 */
package asit.not.person;

import static org.junit.Assert.assertEquals;

import asit.common.Utils;
import asit.not.store.address.AdressatData;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.w3c.dom.Document;

public class AdressatTest {

  private String zuse(AdressatData input) throws Exception {
    Adressat adressat = new Adressat();
    // doImport copies the form data into the person and address objects that the conversion reads.
    adressat.doImport(input);
    return zuse(adressat);
  }

  private String zuse(Adressat adressat) throws Exception {
    Document doc = Utils.createEmptyDocument(true);
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    Utils.serializeElement(adressat.convertToZuseAdressat().toElement(doc), bos);
    // This removes the declaration of the p namespace so the expected strings can leave it out.
    return bos.toString("UTF-8").replaceAll(" xmlns:p=\"[^\"]*\"", "");
  }

  @Test
  public void importedAddresseeIsWrittenWithEnglishNames() throws Exception {
    AdressatData input = new AdressatData();
    input.setBPK("bPK-1");
    input.setVorName("Eva");
    input.setGemeinde("Graz");
    input.setEmail("eva@localhost");
    String partialAddress = "<p:Adressat><p:KompakteNatuerlichePerson><p:Identification><p:Value>bPK-1</p:Value>"
        + "<p:Type>bPK</p:Type></p:Identification><p:Name><p:GivenName>Eva</p:GivenName></p:Name>"
        + "</p:KompakteNatuerlichePerson><p:InternetAddress><p:Address>eva@localhost</p:Address></p:InternetAddress></p:Adressat>";
    // With only bPK, first name, municipality and e-mail, there is no PostalAddress: the
    // municipality alone does not produce one.
    assertEquals(partialAddress, zuse(input));
    input.setPlz("8010");
    input.setStrassenName("Hauptplatz");
    input.setGebaeudeNummer("1");
    // Adding a postal code, street and number brings in PostalAddress before InternetAddress. The
    // number is written as Unit and the municipality as Municipality.
    assertEquals(partialAddress.replace("<p:InternetAddress>", "<p:PostalAddress><p:DeliveryAddress><p:Unit>1</p:Unit>"
        + "<p:StreetName>Hauptplatz</p:StreetName></p:DeliveryAddress><p:Municipality>Graz</p:Municipality>"
        + "<p:PostalCode>8010</p:PostalCode></p:PostalAddress><p:InternetAddress>"), zuse(input));
  }

  @Test
  public void nonNaturalPersonWithOnlyItsNameIsConverted() throws Exception {
    KompNichtNatuerlichePerson firma = new KompNichtNatuerlichePerson();
    firma.setVollerName("Muster GmbH");
    Adressat adressat = new Adressat();
    adressat.setPerson(firma);
    // A non-natural person with only a full name converts to just FullName, with no identification
    // or address.
    assertEquals("<p:Adressat><p:KompakteNichtNatuerlichePerson><p:FullName>Muster GmbH</p:FullName>"
        + "</p:KompakteNichtNatuerlichePerson></p:Adressat>", zuse(adressat));
  }
}
