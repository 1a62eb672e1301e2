/*
 * Parses an Impression element: its id attribute, then its text and the URI built from that text.
 */
package app.vast;

import java.net.URI;

import org.xmlpull.v1.XmlPullParserException;

import vast.VastBaseParser;

public class Impression extends VastBaseParser {
  private String impressionText;
  private URI uri;
  private String id;

  @Override
  protected final void parse() throws XmlPullParserException {
    for (int i = 0; i < parser.getAttributeCount(); i++) {
      String name = parser.getAttributeName(i);
      String value = parser.getAttributeValue(i);

      // Any attribute other than id is logged, not stored.
      if (name.equals("id"))
        this.id = value;
      else
        logUnexpectedAttribute(name);
    }

    int eventType = readText();
    this.impressionText = getText();
    // Empty text leaves uri null without calling parseUri; otherwise parseUri gets Impression as
    // the element name.
    this.uri = this.impressionText.isEmpty() ? null : parseUri("Impression", this.impressionText);

    checkEndTag(eventType, "Impression");
  }

  public URI getUri() {
    return uri;
  }

  protected Impression() {
    super(null);
  }
}
