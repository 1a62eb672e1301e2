/*
 * Parses a Verification element into its vendor, resource lists, parameters and tracking events.
 * It logs an error and carries on when vendor is missing or when both resource lists end up empty.
 */
package app.vast;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import ads.vast.TrackingEvents;
import vast.VastBaseParser;

public class Verification extends VastBaseParser {

  private String vendor;
  private TrackingEvents trackingEvents;
  private List<JavaScriptResource> javaScriptResources = new ArrayList<>();
  private List<ExecutableResource> executableResources = new ArrayList<>();
  private VerificationParameters verificationParameters;

  @Override
  protected final void parse() throws XmlPullParserException {
    for (int i = 0; i < parser.getAttributeCount(); i++) {
      String name = parser.getAttributeName(i);
      String value = parser.getAttributeValue(i);

      // The vendor name matches case-insensitively; every other attribute is ignored without
      // logging.
      if (name.equalsIgnoreCase("vendor")) {
        this.vendor = value;
      }
    }

    if (this.vendor == null) {
      Log.e(
          "Verification",
          "The Verification element requires the 'vendor' attribute. Ad playback will not be affected. Open Measurement ad tracking may be affected.");
    }

    // The loop runs until the first event that is not a start tag, which checkEndTag then
    // receives.
    int eventType = nextEvent();

    while (eventType == XmlPullParser.START_TAG) {
      String name = parser.getName();

      switch (name) {
        case "JavaScriptResource":
          parseElementList(name, JavaScriptResource.class, javaScriptResources);
          break;
        case "ExecutableResource":
          parseElementList(name, ExecutableResource.class, executableResources);
          break;
        case "VerificationParameters":
          // Uses parseElement with no prior value, unlike TrackingEvents below, which passes the
          // current one to createElement.
          verificationParameters = parseElement(name, VerificationParameters.class);
          break;
        case "TrackingEvents":
          trackingEvents = createElement(name, TrackingEvents.class, trackingEvents);
          break;
        default:
          // Unknown children go to skipUnexpectedElement rather than throwError.
          skipUnexpectedElement(name);
          break;
      }

      eventType = nextEvent();
    }

    // Checked after the loop because both lists are handed to parseElementList only inside it. An
    // element holding only VerificationParameters or TrackingEvents triggers this log.
    if (javaScriptResources.size() == 0 && executableResources.size() == 0) {
      Log.e(
          "Verification",
          "The Verification element cannot be empty. Verifications can not be logged without resources. Ad playback will not be affected. Open Measurement ad tracking may be affected.");
    }

    checkEndTag(eventType, "Verification");
  }

  protected Verification() {
    super(null);
  }
}
