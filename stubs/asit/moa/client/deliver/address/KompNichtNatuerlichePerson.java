/*
 * Stand-in for asit.moa.client.deliver.address.KompNichtNatuerlichePerson of the MOA-ZS client (not served).
 */
package asit.moa.client.deliver.address;

public class KompNichtNatuerlichePerson extends AbstractPerson {

  public String getElementName() { return KOMPAKTENICHTNATUERLICHEPERSON; }

  public void setPVollerName(String s) { set(VOLLERNAME, s); }
  public void setPVerwaltungseinheit(String s) { set(VERWALTUNGSEINHEIT, s); }
  public void setPRechtsform(String s) { set(RECHTSFORM, s); }
}
