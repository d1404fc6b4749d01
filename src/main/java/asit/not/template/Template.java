/*
 * Contract for a typed template that reads its state from a DOM Element through update and writes
 * it back through toElement. It receives authority, Adressat and attachment data through setters,
 * and reports a Geschaeftszahl and signature rows and columns as Strings.
 */
package asit.not.template;

import asit.not.person.Adressat;
import asit.not.store.auth.AuthorityHistory;
import asit.not.store.data.Attachment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public interface Template
{
  public static final String WYSIWYG_TEMPLATE = "wysiwyg";

  /**
   * Set of every supported type name; it holds only WYSIWYG_TEMPLATE.
   */
  public static final Set ALL = new HashSet(Arrays.asList(new String[]{WYSIWYG_TEMPLATE}));
  
  public String getType();
  
  public void update(Element elem);
  
  public Element toElement(Document doc);
  
  public String getGeschaeftsZahl();
  
  public void setAuthority(AuthorityHistory _auth);
  
  public void setAdressat(Adressat _adr);
  
  public void setAttachments(Attachment[] attachments);
  
  public String getSignatureRows();
  
  public String getSignatureCols();

}//Template
