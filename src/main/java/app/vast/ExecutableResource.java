/*
 * Reads the apiFramework and type attributes of an ExecutableResource, then lets
 * UriTextElement.parse read the text and URI.
 */
package app.vast;

import android.util.Log;

import org.xmlpull.v1.XmlPullParserException;

public class ExecutableResource extends UriTextElement {

  private String apiFramework;

  private String type;

  @Override
  protected final void parse() throws XmlPullParserException {
    for (int i = 0; i < parser.getAttributeCount(); i++) {
      String name = parser.getAttributeName(i);
      String value = parser.getAttributeValue(i);

      switch (name) {
        case "apiFramework":
          this.apiFramework = value;
          break;
        case "type":
          this.type = value;
          break;
        default:
          logUnexpectedAttribute(name);
      }
    }

    // A missing attribute is only logged; parsing still proceeds to super.parse.
    if (this.apiFramework == null || this.type == null) {
      Log.e(
          "ExecutableResource",
          "The ExecutableResource element requires the 'apiFramework' and 'type' attributes. Ad playback will not be affected. Open Measurement ad tracking may be affected.");
    }

    // Called last because XmlPullParser exposes attributes only while positioned on the start tag,
    // which the loop above relies on.
    super.parse();
  }

  @Override
  public String getTagName() {
    return "ExecutableResource";
  }
}
