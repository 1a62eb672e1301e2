/*
 * Parses a CreativeExtensions element. Each CreativeExtension child is handed to parseElementList
 * along with the shared extensions list, and any other child goes to skipUnexpectedElement. The
 * loop ends at the first non-start event, which checkEndTag receives.
 */
package app.vast;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import vast.VastBaseParser;

public class CreativeExtensions extends VastBaseParser {

  private List<CreativeExtension> extensions = new ArrayList<>();

  @Override
  protected void parse() throws XmlPullParserException {
    int eventType = nextEvent();
    while (eventType == XmlPullParser.START_TAG) {

      String name = parser.getName();
      if (name.equals("CreativeExtension")) {
        parseElementList("CreativeExtension", CreativeExtension.class, extensions);
      } else {
        skipUnexpectedElement(name);
      }
      eventType = nextEvent();
    }
    checkEndTag(eventType, "CreativeExtensions");
  }

  protected CreativeExtensions() {
    super(null);
  }
}
