/*
 * Parses an IconClicks element into one click-through text and URI plus parallel lists of
 * click-tracking texts and URIs. Any other child name goes to throwError.
 */
package app.vast;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import vast.VastBaseParser;

public class IconClicks extends VastBaseParser {

    private String clickThroughText;
    private URI clickThroughUri;
    /**
     * Same length as clickTrackingUris; entry i in each list comes from the same IconClickTracking
     * element.
     */
    private List<String> clickTrackingTexts = new ArrayList<>();
    private List<URI> clickTrackingUris = new ArrayList<>();

    @Override
    protected final void parse() throws XmlPullParserException {
        int eventType = nextEvent();
        while (eventType == XmlPullParser.START_TAG) {
            String name = parser.getName();
            switch (name) {
                case "IconClickThrough":
                    this.clickThroughText = parseSingleText(name, this.clickThroughText);
                    String uriText = this.clickThroughText;
                    this.clickThroughUri = parseUri("IconClicks", uriText);
                    break;
                case "IconClickTracking":
                    // Passes null as the prior text, unlike the IconClickThrough branch above,
                    // which passes its stored value.
                    String clickTrackingText = parseSingleText(name, null);
                    URI uri = parseUri("IconClicks", clickTrackingText);

                    // Adding only when both the text and its URI are non-null keeps the two lists
                    // aligned. A tracking element whose URI is null adds to neither list.
                    if (clickTrackingText != null && uri != null) {
                        this.clickTrackingTexts.add(clickTrackingText);
                        this.clickTrackingUris.add(uri);
                    }
                    break;
                default:
                    throwError(String.format("Unexpected element encountered: <%s>", name));
                    break;
            }

            eventType = nextEvent();
        }

        checkEndTag(eventType, "IconClicks");
    }

    protected IconClicks() {
        super(null);
    }
}
