/*
 * Parses a VideoClicks element into one ClickThrough plus lists of ClickTracking and CustomClick
 * elements, and skips any other child.
 */
package app.vast;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import vast.VastBaseParser;

public class VideoClicks extends VastBaseParser {

  private ClickThrough clickThrough;
  /**
   * Both lists are created empty and never reassigned, so their getters never return null. The
   * getters hand out these internal lists themselves.
   */
  private List<ClickTracking> clickTrackings = new ArrayList<>();
  private List<CustomClick> customClicks = new ArrayList<>();

  @Override
  protected final void parse() throws XmlPullParserException {
    int eventType = nextEvent();
    while (eventType == XmlPullParser.START_TAG) {
      String name = parser.getName();

      switch (name) {
        case "ClickThrough":
          // The current clickThrough is passed to createElement, while the two tracking kinds are
          // collected into lists.
          this.clickThrough = createElement(name, ClickThrough.class, this.clickThrough);
          break;
        case "ClickTracking":
          parseElementList(name, ClickTracking.class, this.clickTrackings);
          break;
        case "CustomClick":
          parseElementList(name, CustomClick.class, this.customClicks);
          break;
        default:
          skipUnexpectedElement(name);
          break;
      }
      eventType = nextEvent();
    }

    // Reached at the first non-start event after the children.
    checkEndTag(eventType, "VideoClicks");
  }

  public ClickThrough getClickThrough() {
    return this.clickThrough;
  }

  public List<ClickTracking> getClickTrackings() {
    return this.clickTrackings;
  }

  public List<CustomClick> getCustomClicks() {
    return this.customClicks;
  }

  protected VideoClicks() {
    super(null);
  }
}
