/*
 * Holds four player display and tracking flags read from a ClientOptions element's children, with
 * fixed fallbacks of false for the three display flags and true for client-only tracking. Player
 * either has an instance parsed from its ClientOptions child or, when that child is absent, takes
 * one from create, which sets the same fallbacks directly without reading any XML.
 */
package app.ads.xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import vast.VastBaseParser;

/*******************************************************************************
 * Provides information on look and feel of the player.
 *
 ******************************************************************************/
public class ClientOptions extends VastBaseParser {
    private Boolean clientOnlyTracking;

    /**
     * Returns true, if client-only-tracking is set.  False, otherwise.
     *
     * @return true, if client-only-tracking is set
     */
    public Boolean getClientOnlyTracking() {
        return clientOnlyTracking;
    }

    public Boolean getShowAdBreakRemainingTime() {
        return showAdBreakRemainingTime;
    }

    public Boolean getShowAdRemainingTime() {
        return showAdRemainingTime;
    }

    public Boolean getShowNumberOfRemainingAds() {
        return showNumberOfRemainingAds;
    }

    /**
     * Null until either create or parse assigns them.
     */
    private Boolean showAdRemainingTime;
    private Boolean showAdBreakRemainingTime;
    private Boolean showNumberOfRemainingAds;

    /**
     * Creates a ClientOptions with defaults.
     */
    static ClientOptions create(XmlPullParser parser) {
        // The parser is handed to the new object but not read here; the instance is built from the
        // fallbacks alone.
        ClientOptions options = new ClientOptions(parser);
        // Defaults used when no ClientOptions element is present.
        options.showAdRemainingTime = false;
        options.showAdBreakRemainingTime = false;
        options.showNumberOfRemainingAds = false;
        options.clientOnlyTracking = true;
        return options;
    }

    /**
     * Provides information on look and feel of the player.
     *
     * @param parser the parser to load XML from
     */
    public ClientOptions(XmlPullParser parser) {
        super(parser);
    }

    @Override
    protected void parse() throws XmlPullParserException {
        // Reads child start tags one by one until nextEvent returns something else; children other
        // than the four flags go to skipUnexpectedElement.
        int tag = nextEvent();
        while (tag == XmlPullParser.START_TAG) {
            String elementName = parser.getName();
            switch (elementName) {
                case "showAdRemainingTime":
                    showAdRemainingTime = Boolean.valueOf(parseSingleText("showAdRemainingTime", showAdBreakRemainingTime));
                    break;
                case "showAdBreakRemainingTime":
                    showAdBreakRemainingTime = Boolean.valueOf(parseSingleText("showAdBreakRemainingTime", showAdBreakRemainingTime));
                    break;
                case "showNumberOfRemainingAds":
                    showNumberOfRemainingAds = Boolean.valueOf(parseSingleText("showNumberOfRemainingAds", showNumberOfRemainingAds));
                    break;
                case "clientOnlyTracking":
                    clientOnlyTracking = Boolean.valueOf(parseSingleText("clientOnlyTracking", clientOnlyTracking));
                    break;
                default:
                    skipUnexpectedElement(elementName);
                    break;
            }

            tag = nextEvent();
        }

        // Defaults; clientOnlyTracking defaults to true
        showAdRemainingTime = chooseValue(showAdRemainingTime, false);
        showAdBreakRemainingTime = chooseValue(showAdBreakRemainingTime, false);
        showNumberOfRemainingAds = chooseValue(showNumberOfRemainingAds, false);
        clientOnlyTracking = chooseValue(clientOnlyTracking, true);

        // The loop has already consumed events up to the first non-start event, which must close
        // ClientOptions.
        checkEndTag(tag, "ClientOptions");
    }
}
