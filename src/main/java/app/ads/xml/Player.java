/*
 * Parses a Player element's children into ClientOptions and TimingData objects through
 * createElement and skips anything else. Once parse completes, a ClientOptions object is always
 * present, built from defaults when the element had none.
 */
package app.ads.xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import vast.VastBaseParser;

/*******************************************************************************
 * Contains information about the player itself.
 *
 ******************************************************************************/
public class Player extends VastBaseParser {
    private TimingData timingData;
    private ClientOptions clientOptions;

    protected Player() {
        super(null);
    }

    @Override
    protected void parse() throws XmlPullParserException {
        // Loops over child start tags; the first non-start event ends the loop and is checked as
        // Player's closing tag.
        int tag = nextEvent();
        while (tag == XmlPullParser.START_TAG) {
            String elementName = parser.getName();
            switch (elementName) {
                case "ClientOptions":
                    clientOptions = createElement(elementName, ClientOptions.class, clientOptions);
                    break;
                case "TimingData":
                    timingData = createElement(elementName, TimingData.class, timingData);
                    break;
                default:
                    skipUnexpectedElement(elementName);
                    break;
            }
            tag = nextEvent();
        }
        // After this, getClientOptions does not return null, while getTimingData stays null when
        // no TimingData child appeared.
        if (clientOptions == null) {
            // Fall back to default options when none were given.
            clientOptions = ClientOptions.create(parser);
        }
        checkEndTag(tag, "Player");
    }

    public ClientOptions getClientOptions() {
        return clientOptions;
    }

    public TimingData getTimingData() {
        return timingData;
    }
}
