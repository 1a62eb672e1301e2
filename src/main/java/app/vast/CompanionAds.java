/*
 * Parses a CompanionAds element. It stores the raw required attribute, collects each Companion
 * child through parseElementList, sends other children to skipUnexpectedElement, and checks the
 * required value against the enum after the loop.
 */
package app.vast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import vast.VastBaseParser;

public class CompanionAds extends VastBaseParser {

  public enum Required {
    UNSUPPORTED,
    ALL,
    ANY,
    NONE
  }

  private String required;
  private List<Companion> companions = new ArrayList<>();

  /**
   * Upper-cases with Locale.US and maps the result to the enum. A null or unknown word throws
   * inside the try and yields UNSUPPORTED. Example: "any" gives ANY, "some" gives UNSUPPORTED.
   */
  public Required getRequired() {
    Required required;
    try {
      required = Enum.valueOf(Required.class, this.required.toUpperCase(Locale.US));
    } catch (Exception e) {
      required = Required.UNSUPPORTED;
    }
    return required;
  }

  @Override
  protected final void parse() throws XmlPullParserException {
    for (int i = 0; i < parser.getAttributeCount(); i++) {
      String name = parser.getAttributeName(i);
      String value = parser.getAttributeValue(i);

      if (name.equals("required")) {
        this.required = value;
      } else {
        logUnexpectedAttribute(name);
      }
    }

    int eventType = nextEvent();
    while (eventType == XmlPullParser.START_TAG) {
      String name = parser.getName();
      if (name.equals("Companion")) {
        parseElementList(name, Companion.class, this.companions);
      } else {
        skipUnexpectedElement(name);
      }
      eventType = nextEvent();
    }

    // Checked only when the attribute was present, so a missing required attribute raises no type
    // check.
    if (this.required != null)
      checkTypeLiteral("CompanionAds", this.getRequired(), this.required);

    checkEndTag(eventType, "CompanionAds");
  }

  public List<Companion> getCompanions() {
    return this.companions;
  }

  protected CompanionAds() {
    super(null);
  }
}
