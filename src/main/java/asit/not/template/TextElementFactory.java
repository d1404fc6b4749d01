/*
 * Builds TextElements from DOM elements and holds a mode, either EDIT_MODE or ISSUE_MODE.
 */
package asit.not.template;

import org.w3c.dom.Element;

public interface TextElementFactory 
{
  public static final int EDIT_MODE = 0;
  public static final int ISSUE_MODE = 1;
  
  public TextElement getTextElement(Element element);

  public int getMode();
  public void setMode(int mode);
}
