/*
 * Parses a VASTAdData element that wraps a nested VAST document. A VAST child is built into a Vast
 * object, and any other child element is a parse error. An element with no child leaves vast null.
 */
package ads.vast;

import app.vast.Vast;

import vast.VastBaseParser;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class VastAdData extends VastBaseParser {

    private Vast vast;

    @Override
    protected final void parse()
        throws XmlPullParserException {

        int event = nextEvent();

        // VAST must be nested.
        if (event == XmlPullParser.START_TAG) {

            final String name = parser.getName();

            if (name.equals("VAST")) {
                vast = createElement("VAST", Vast.class, vast);
            } else {
                throwParseError(String.format("Unexpected element: <%s>", name), null);
            }

        }

        // After the child has been parsed, this step advances past it so that the next event
        // should be the VASTAdData end tag.
        if (event == XmlPullParser.START_TAG) {
            event = nextEvent();
        }

        checkEndTag(event, "VASTAdData");

    }

    public Vast getVast() { return vast; }

    protected VastAdData() {
        super(null);
    }
}
