/*
 * Stand-in for iaik.ixsil.util.URI of IAIK IXSIL (not served): a URI reference as written.
 */
package iaik.ixsil.util;

public class URI {

  private String uri_;

  public URI(String uri) {
    uri_ = uri;
  }

  public String toString() {
    return uri_;
  }
}
