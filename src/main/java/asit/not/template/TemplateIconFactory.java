/*
 * Lazily created singleton that maps template types to icon image paths, with the WYSIWYG icon
 * registered during construction.
 */
package asit.not.template;

import java.util.Hashtable;

public class TemplateIconFactory 
{
  private static TemplateIconFactory instance_ = null;
  private Hashtable table = new Hashtable();
  
  protected TemplateIconFactory()
  {
    registerIcon(Template.WYSIWYG_TEMPLATE, "images/icons/wysiwyg.gif");
  }

  public static TemplateIconFactory getInstance()
  {
    synchronized(TemplateIconFactory.class)
    {
      if (instance_ == null)
      {
        instance_ = new TemplateIconFactory();
      }
      return instance_;
    }
  }

  public String getIconPath(String type)
  {
    if (type == null) return null;
    // A null or unregistered type yields null, so callers must handle a missing icon.
    return (String) table.get(type);
  }
  
  public void registerIcon(String type, String path)
  {
    // Null types are skipped, and a repeated type overwrites its path.
    if (type == null) return;
    table.put(type,path);
  }
}
