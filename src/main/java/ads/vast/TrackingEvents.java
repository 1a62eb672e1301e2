/*
 * Collects the Tracking children of a TrackingEvents element into one list and skips any other
 * child element. It then requires the TrackingEvents end tag.
 */
package ads.vast;

import java.util.ArrayList;
import java.util.List;

import vast.VastBaseParser;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TrackingEvents extends VastBaseParser {

    private List<Tracking> trackings = new ArrayList<>();

    @Override
    protected final void parse()
        throws XmlPullParserException {

        int event = nextEvent();

        while (event == XmlPullParser.START_TAG) {

            final String name = parser.getName();

            if (name.equals("Tracking")) {
                // The shared list is passed in, so each Tracking element is added to trackings.
                parseElementList(name, Tracking.class, trackings);
            } else {
                skipUnexpectedElement(name);
            }

            // The loop stops at the first event that is not a start tag, and that event must close
            // TrackingEvents.
            event = nextEvent();

        }

        checkEndTag(event, "TrackingEvents");

    }

    protected TrackingEvents() {
        super(null);
    }
}
