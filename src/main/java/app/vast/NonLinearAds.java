/*
 * Parses a NonLinearAds element, gathering Tracking entries from its TrackingEvents children and
 * NonLinear children into two lists while skipping other children, then checks the closing tag.
 */
package app.vast;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import vast.VastBaseParser;

public class NonLinearAds extends VastBaseParser {

    private List<TrackingEvent> trackingEvents = new ArrayList<>();
    private List<NonLinearElement> nonLinears = new ArrayList<>();

    @Override
    protected final void parse() throws XmlPullParserException {
        int event = nextEvent();
        // Each repeated TrackingEvents or NonLinear child passes the same list to its helper.
        while (event == XmlPullParser.START_TAG) {
            String name = parser.getName();
            if (name.equals("TrackingEvents")) {
                parseChoiceList(name,
                        "Tracking",
                        TrackingEvent.class,
                        trackingEvents);
            } else if (name.equals("NonLinear")) {
                parseElementList(name,
                        NonLinearElement.class,
                        nonLinears);
            } else {
                skipUnexpectedElement(name);
            }
            // Advancing here picks up the next sibling start tag, or the closing tag that ends the
            // loop.
            event = nextEvent();
        }
        checkEndTag(event, "NonLinearAds");
    }

    protected NonLinearAds() {
        super(null);
    }
}
