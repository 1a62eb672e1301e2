/*
 * Parses one Companion element from the pull parser into fields. Attributes are read first, and
 * each size attribute is kept both as its raw text and as an int from parseIntOrDefault; the raw
 * width and height then go to checkMissingAttributes. The three resource tags are registered as
 * the "resource" union before the child loop. That loop dispatches each child start tag by name
 * until the first event that is not a start tag, then hands that event to checkEndTag. Child names
 * outside the handled set go to throwError.
 */
package app.vast;

import java.net.URI;
import java.util.HashMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import vast.VastBaseParser;

public class Companion extends VastBaseParser {

  private String id;

  /**
   * Raw width text; width2 holds the value from parseIntOrDefault. The other size attributes
   * follow the same text and int pairing.
   */
  private String width1;

  private int width2;

  private String height1;

  private int height2;

  private String assetWidth1;

  private int assetWidth2;

  private String assetHeight1;

  private int assetHeight2;

  private String expandedWidth1;

  private int expandedWidth2;

  private String expandedHeight1;

  private int expandedHeight2;

  private String apiFramework;

  private String adSlotId;

  private String altText;

  private CreativeExtensions extensions;

  private String clickThrough;

  private URI clickThroughUri;

  private StaticResource staticResource;

  private IFrameResource iFrameResource;

  private HtmlResource htmlResource;

  private List<CompanionClickTracking> clickTrackings = new ArrayList<>();

  private List<TrackingEvent> trackingEvents = new ArrayList<>();

  private AdParameters adParameters;

  /**
   * The name parameter is only passed through to parseIntOrDefault. Its last argument is true for
   * width and height and false for the asset and expanded sizes. Attributes outside the handled
   * set are logged, not stored.
   */
  private void readAttributes(String name) throws XmlPullParserException {
    for (int i = 0; i < parser.getAttributeCount(); i++) {
      String attr = parser.getAttributeName(i);
      String value = parser.getAttributeValue(i);
      if (attr.equals("id")) {
        this.id = value;
      } else if (attr.equals("width")) {
        this.width1 = value;
        this.width2 = parseIntOrDefault(name, attr, value, true);
      } else if (attr.equals("height")) {
        this.height1 = value;
        this.height2 = parseIntOrDefault(name, attr, value, true);
      } else if (attr.equals("assetWidth")) {
        this.assetWidth1 = value;
        this.assetWidth2 = parseIntOrDefault(name, attr, value, false);
      } else if (attr.equals("assetHeight")) {
        this.assetHeight1 = value;
        this.assetHeight2 = parseIntOrDefault(name, attr, value, false);
      } else if (attr.equals("expandedWidth")) {
        this.expandedWidth1 = value;
        this.expandedWidth2 = parseIntOrDefault(name, attr, value, false);
      } else if (attr.equals("expandedHeight")) {
        this.expandedHeight1 = value;
        this.expandedHeight2 = parseIntOrDefault(name, attr, value, false);
      } else if (attr.equals("adSlotId")) {
        this.adSlotId = value;
      } else if (attr.equals("apiFramework")) {
        this.apiFramework = value;
      } else {
        logUnexpectedAttribute(attr);
      }
    }
  }

  @Override
  protected final void parse() throws XmlPullParserException {
    readAttributes("Companion");

    // A map value stays null when its attribute was absent, since HashMap accepts null values, so
    // the absence still reaches checkMissingAttributes.
    Map<String, String> attrs = new HashMap<>();
    attrs.put("width", this.width1);
    attrs.put("height", this.height1);
    checkMissingAttributes(attrs);

    // Registered before the loop so the parseUnionChoice calls below can refer to the "resource"
    // group.
    registerUnion("resource", "StaticResource", "IFrameResource", "HtmlResource");

    int eventType = nextEvent();
    while (eventType == XmlPullParser.START_TAG) {
      String name = parser.getName();

      if (name.equals("StaticResource")) {
        this.staticResource = parseUnionChoice("resource", name, StaticResource.class);
      }
      else if (name.equals("IFrameResource")) {
        this.iFrameResource = parseUnionChoice("resource", name, IFrameResource.class);
      }
      else if (name.equals("HTMLResource")) {
        this.htmlResource = parseUnionChoice("resource", name, HtmlResource.class);
      }
      else if (name.equals("CreativeExtensions")) {
        // The current extensions value, null on first sight, is passed to createElement;
        // adParameters is handled the same way below.
        this.extensions = createElement(name, CreativeExtensions.class, this.extensions);
      }
      else if (name.equals("CompanionClickThrough")) {
        this.clickThrough = parseSingleText(name, this.clickThrough);
        // The URI is derived from whatever parseSingleText returned, with Companion as the element
        // name for parseUri.
        this.clickThroughUri = parseUri("Companion", this.clickThrough);
      }
      else if (name.equals("CompanionClickTracking")) {
        // clickTrackings starts as an empty list and is never reassigned, so getClickTrackings
        // never returns null and hands out this internal list itself.
        parseElementList(name, CompanionClickTracking.class, this.clickTrackings);
      }
      else if (name.equals("AltText")) {
        this.altText = parseSingleText(name, this.altText);
      }
      else if (name.equals("AdParameters")) {
        this.adParameters = createElement(name, AdParameters.class, this.adParameters);
      }
      else if (name.equals("TrackingEvents")) {
        parseChoiceList(name, "Tracking", TrackingEvent.class, this.trackingEvents);
      }
      else {
        throwError(String.format("Unexpected element encountered: <%s>", name));
      }

      eventType = nextEvent();
    }

    checkEndTag(eventType, "Companion");
  }

  public String getClickThrough() {
    return clickThrough;
  }

  public URI getClickThroughUri() {
    return clickThroughUri;
  }

  public List<CompanionClickTracking> getClickTrackings() {
    return clickTrackings;
  }

  public String getId() {
    return id;
  }

  public StaticResource getStaticResource() {
    return staticResource;
  }

  public List<TrackingEvent> getTrackingEvents() {
    return trackingEvents;
  }

  protected Companion() {
    super(null);
  }
}
