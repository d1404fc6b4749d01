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

    Class ctmp;

    if (templateIconFactoryClass == null)
    {
       ctmp = loadClass("asit.not.template.TemplateIconFactory");

       templateIconFactoryClass = ctmp;
    }
    else
      ctmp = templateIconFactoryClass;

    synchronized(ctmp)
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
    return (String) table.get(type);
  }
  
  public void registerIcon(String type, String path)
  {
    if (type == null) return;
    table.put(type,path);
  }

  static Class loadClass(String name)
  {
    try {
      Class cl = Class.forName(name);
      return cl;
    } catch(ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }

  static Class templateIconFactoryClass;
}
