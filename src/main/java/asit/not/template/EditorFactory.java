/*
 * Lazily created singleton registry that maps template type names to Editor objects. The WYSIWYG
 * editor is registered under Template.WYSIWYG_TEMPLATE during construction. getEditor returns what
 * the stored editor's getInstance yields, not the stored object itself.
 */
package asit.not.template;

import asit.not.template.wysiwyg.WYSIWYGEditor;

import java.util.Collection;
import java.util.Hashtable;

public class EditorFactory 
{
  private static EditorFactory instance_ = null;
  private Hashtable table_ = new Hashtable();
  
  protected EditorFactory()
  {
    registerEditor(Template.WYSIWYG_TEMPLATE, new WYSIWYGEditor());
  }

  public Collection getRegisteredTypes()
  {
    // This is the table's live key view, so later registrations show up in it.
    return table_.keySet();
  }
  
  public void registerEditor(String type, Editor editor)
  {
    // Null types or editors are skipped, and a repeated type replaces the earlier editor.
    if ((type == null) || (editor == null)) return;
    table_.put(type,editor);
  }
  
  public static EditorFactory getInstance()
  {
    synchronized(EditorFactory.class)
    {
      if (instance_ == null)
      {
        instance_ = new EditorFactory();
      }
      return instance_;
    }
  }

  public Editor getEditor(String type)
  {
    if (type == null) return null;
    Editor editor = (Editor)table_.get(type);
    // An unregistered type yields null, just as a null type does.
    if (editor == null) return null;
    return editor.getInstance();
  }
}
