/*
 * Turns DOM elements into TextElement objects by dispatching on their type attribute. A lazily
 * created singleton keeps a table from type names to delegate factories. Known types go to their
 * delegate, and any other element becomes a SimpleTextElement with all its attributes copied. The
 * mode is kept per thread, so setMode affects only getMode calls made on the same thread.
 */
package asit.not.template;

import asit.not.template.basic.SimpleTextElement;
import asit.not.template.wysiwyg.HTMLTextElementFactory;

import java.util.Hashtable;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

 public class DefaultTextElementFactory implements TextElementFactory
{
  private static DefaultTextElementFactory instance_ = null;
  /**
   * Maps a type attribute value to its factory; Hashtable methods are synchronized, so
   * registration and lookup may run on different threads.
   */
  private Hashtable stdElements_ = new Hashtable();
  // per thread: requests rendering at the same time may need different modes
  private ThreadLocal mode_ = new ThreadLocal();
  
  protected DefaultTextElementFactory()
  {
  }
  
  /**
   * A null type is ignored, and a repeated type replaces the earlier factory.
   */
  public void registerElement(String elementType, TextElementFactory factory)
  {
    if (elementType != null)
    {
      stdElements_.put(elementType, factory);
    }
  }

  /**
   * The four built-in types share the HTMLTextElementFactory instance.
   */
  private void registerAll()
  {
    stdElements_.put("textarea", HTMLTextElementFactory.getInstance());
    stdElements_.put("text", HTMLTextElementFactory.getInstance());
    stdElements_.put("combobox", HTMLTextElementFactory.getInstance());
    stdElements_.put("radiogroup", HTMLTextElementFactory.getInstance());
  }

  public static TextElementFactory getInstance()
  {
    synchronized (DefaultTextElementFactory.class)
    {
      if (instance_ == null)
      {
        instance_ = new DefaultTextElementFactory();
        // The built-in types are registered inside the lock before the instance is returned, so no
        // caller sees an empty table.
        instance_.registerAll();
      }
      return instance_;
    }
  }

  protected void copyAttributes(Element from, TextElement to) 
  {
    NamedNodeMap attrs = from.getAttributes();
    if (attrs != null)
    {
      for (int a=0; a<attrs.getLength(); a++)
      {
        Attr anAttr = (Attr)attrs.item(a);
        to.addAttribute(anAttr.getName(), anAttr.getValue());
      }
    }      
  }

  public TextElement getTextElement(Element element)
  {
    // For example, type "textarea" goes to HTMLTextElementFactory, while a type with no registered
    // factory falls through to the SimpleTextElement below.
    TextElementFactory factory = 
      (TextElementFactory) stdElements_.get(element.getAttribute("type"));
    if (factory != null)
    {
      return factory.getTextElement(element);
    }

    SimpleTextElement res = new SimpleTextElement(element);
    // Every attribute, including type itself, is copied onto the new element.
    copyAttributes(element, res);
    return res;
  }

  public int getMode() 
  { 
    // With no mode set on this thread, EDIT_MODE (0) is the default.
    return mode_.get() == null ? EDIT_MODE : ((Integer) mode_.get()).intValue(); 
  }
  public void setMode(int mode) 
  {
    mode_.set(new Integer(mode));
  }
}
