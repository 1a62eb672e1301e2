/*
 * Parses a Wrapper element. VASTAdTagURI is read as text and a URI, and every other child name is
 * handed to the one-argument parseElement with Wrapper.
 */
package app.vast;

import java.net.URI;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Wrapper extends AdBase {
  private String uriText;
  private URI uri;

  @Override
  protected final void parse() throws XmlPullParserException {
    int eventType = nextEvent();
    while (eventType == XmlPullParser.START_TAG) {
      String name = parser.getName();
      if (name.equals("VASTAdTagURI")) {
        uriText = parseSingleText(name, uriText);
        // The URI is rebuilt from the latest VASTAdTagURI text each time one appears.
        uri = parseUri("Wrapper", uriText);
      }
      else {
        parseElement("Wrapper");
      }
      eventType = nextEvent();
    }

    checkEndTag(eventType, "Wrapper");
  }
}
