/*
 * Abstract base whose subclasses share a settable TextElementFactory, which stays null until it is
 * set.
 */
package asit.not.template;

abstract public class TextElementParser
{
  protected TextElementFactory factory_ = null;

  public void setTextElementFactory(TextElementFactory factory)
  {
    factory_ = factory;
  }
}
