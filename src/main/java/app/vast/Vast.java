/*
 * Parses the root VAST element. It checks the version attribute, then builds one InLineOrWrapperAd
 * per Ad child in document order and skips other children.
 */
package app.vast;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import vast.VastBaseParser;

public class Vast extends VastBaseParser {

  private String version;
  private List<InLineOrWrapperAd> ads = new ArrayList<>();

  @Override
  protected final void parse() throws XmlPullParserException {
    for (int i = 0; i < parser.getAttributeCount(); i++) {
      String namespace = parser.getAttributeNamespace(i);
      String name = parser.getAttributeName(i);
      String value = parser.getAttributeValue(i);

      if (name.equals("version")) {
        this.version = value;
      } else if (parser.getNamespace().equals(namespace)) {
        logUnexpectedAttribute(name);
      }
    }
    // Both cases only log through logViolation, and parsing continues. Any version string other
    // than exactly "3.0", such as "3", is flagged.
    if (this.version == null) {
      logViolation("The <VAST> version=3.0 attribute is missing.");
    } else if (!this.version.equals("3.0")) {
      logViolation(
          String.format(
              "This implementation does not support version %s. Continuing anyway.",
              this.version));
    }

    int eventType = nextEvent();
    while (eventType == XmlPullParser.START_TAG) {
      String name = parser.getName();
      if (name.equals("Ad")) {
        // createElement gets null as the prior value, and each call's result is appended to ads.
        ads.add(createElement("Ad", InLineOrWrapperAd.class, null));
      } else {
        skipUnexpectedElement(name);
      }
      eventType = nextEvent();
    }
    checkEndTag(eventType, "VAST");
  }

  public List<InLineOrWrapperAd> getAds() {
    return ads;
  }

  protected Vast() {
    super(null);
  }
}
