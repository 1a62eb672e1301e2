/*
 * UriTextElement subclass whose only own code names its tag IFrameResource.
 */
package app.vast;

public class IFrameResource extends UriTextElement {
  @Override
  public String getTagName() {
    return "IFrameResource";
  }
}
