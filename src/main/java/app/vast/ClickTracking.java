/*
 * ResourceBase subclass whose only own code names its tag ClickTracking.
 */
package app.vast;

public class ClickTracking extends ResourceBase {

  @Override
  public String getTagName() {
    return "ClickTracking";
  }
}
