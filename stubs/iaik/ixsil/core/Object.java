/*
 * Stand-in for iaik.ixsil.core.Object of IAIK IXSIL (not served): a dsig:Object of a signature.
 */
package iaik.ixsil.core;

import org.w3c.dom.Element;

public class Object {

  private Element content_;
  private String id_;

  Object(Element content) {
    content_ = content;
  }

  public void setId(String id) {
    id_ = id;
  }

  Element getContent() {
    return content_;
  }

  String getId() {
    return id_;
  }
}
