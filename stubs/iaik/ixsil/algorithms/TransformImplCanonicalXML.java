/*
 * Stand-in for iaik.ixsil.algorithms.TransformImplCanonicalXML of IAIK IXSIL (not served):
 * Canonical XML 1.0 (without comments), done by Apache Santuario.
 */
package iaik.ixsil.algorithms;

import iaik.ixsil.util.URI;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.apache.xml.security.Init;
import org.apache.xml.security.c14n.Canonicalizer;

public class TransformImplCanonicalXML extends Transform {

  private InputStream input_;

  public String getURI() {
    return Canonicalizer.ALGO_ID_C14N_OMIT_COMMENTS;
  }

  public void setInput(InputStream input, URI baseURI) {
    input_ = input;
  }

  public Object transform() throws Exception {
    Init.init();
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    asit.common.Utils.dumpInputOutputStream(input_, bos);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    Canonicalizer.getInstance(getURI()).canonicalize(bos.toByteArray(), out, false);
    return new ByteArrayInputStream(out.toByteArray());
  }
}
