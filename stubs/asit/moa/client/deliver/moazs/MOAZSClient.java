/*
 * Stand-in for asit.moa.client.deliver.moazs.MOAZSClient, the client of the MOA-ZS
 * delivery server (not served). It records each delivery as a folder in an outbox:
 * zustellung.xml (sender, application delivery id, Geschaeftszahl, quality and the
 * addressee) and the delivered documents. An addressee without a person that has
 * an identification cannot be delivered to electronically.
 */
package asit.moa.client.deliver.moazs;

import asit.common.Utils;
import asit.moa.client.deliver.address.Adressat;
import asit.moa.client.exception.ClientException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MOAZSClient {

  private static int counter_ = 0;

  private File outbox_;

  public MOAZSClient(File outbox) {
    outbox_ = outbox;
  }

  public DeliveryResponse deliver(String senderProfile, String appDeliveryID, String geschaeftsZahl,
      String deliveryQuality, Adressat adressat, Hashtable documents) throws ClientException {
    if (adressat.getPerson() == null || adressat.getPerson().getIdentifications() == null
        || adressat.getPerson().getIdentifications().length == 0) {
      return new ErrorDeliveryResponse("1001",
          "Adressat ohne Identifikation: elektronische Zustellung nicht moeglich");
    }
    try {
      String id;
      synchronized (MOAZSClient.class) {
        id = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + "-" + (++counter_);
      }
      File dir = new File(outbox_, id);
      dir.mkdirs();
      Document doc = Utils.createEmptyDocument(true);
      Element root = doc.createElement("Zustellung");
      doc.appendChild(root);
      root.setAttribute("Absender", String.valueOf(senderProfile));
      root.setAttribute("AppDeliveryID", String.valueOf(appDeliveryID));
      root.setAttribute("Geschaeftszahl", String.valueOf(geschaeftsZahl));
      root.setAttribute("Zustellqualitaet", deliveryQuality);
      root.appendChild(adressat.toElement(doc));
      ByteArrayOutputStream xml = new ByteArrayOutputStream();
      Utils.serializeDocument(doc, xml);
      Hashtable files = new Hashtable(documents);
      files.put("zustellung.xml", xml.toByteArray());
      for (Enumeration e = files.keys(); e.hasMoreElements();) {
        String name = (String) e.nextElement();
        FileOutputStream fos = new FileOutputStream(new File(dir, new File(name).getName()));
        fos.write((byte[]) files.get(name));
        fos.close();
      }
      return new DeliveryResponse(id);
    } catch (Exception e) {
      throw new ClientException(e);
    }
  }
}
