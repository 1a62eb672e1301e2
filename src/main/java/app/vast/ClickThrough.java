/*
 * ResourceBase subclass whose only own code names its tag ClickThrough.
 */
package app.vast;

public class ClickThrough extends ResourceBase {

  @Override
  public String getTagName() {
    return "ClickThrough";
  }
}
