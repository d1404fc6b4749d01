/*
 * Contract for an editor that renders HTML for a head and a body part, each with a numeric id,
 * from a store configuration, a URL and the servlet request.
 */
package asit.not.template;

import asit.not.config.storage.StoreConfiguration;

import javax.servlet.http.HttpServletRequest;

public interface Editor 
{

  /**
   * The six constants name the head and body display choices.
   */
  public static final String HEAD_ONLY = "head";
  public static final String HEAD_ONLY_WITH_PARENT = "head_parent";
  public static final String BODY_ONLY = "body";
  public static final String BODY_ONLY_WITH_PARENT = "body_parent";
  public static final String HEAD_AND_BODY = "head_and_body";
  public static final String HEAD_AND_BODY_WITH_PARENT = "head_and_body_parent";
  
  /**
   * EditorFactory calls this on the registered object for every lookup and returns its result.
   */
  public Editor getInstance();

  public void setStoreConfiguration(StoreConfiguration _config);

  public String getHTMLOutput(String _head, long headID, String _body, long bodyID,
      String _url, HttpServletRequest request, boolean showHeadEditor, boolean showBodyEditor) 
        throws Exception;
  
  
}//Editor
