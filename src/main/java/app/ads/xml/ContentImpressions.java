package app.ads.xml;

import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import vast.VastBaseParser;

/*******************************************************************************
 * A list of content impressions.
 ******************************************************************************/
public class ContentImpressions extends VastBaseParser {
    private List<Impression> impressions;

    protected ContentImpressions() {
        super(null);
    }

    /**
     * Impression children are parsed into the impressions list, and every other child is skipped.
     */
    @Override
    protected final void parse() throws XmlPullParserException {
        int elementId = nextEvent();

        while (elementId == XmlPullParser.START_TAG) {
            String elementName = parser.getName();

            switch (elementName) {
                case "Impression":
                    parseElementList(elementName, Impression.class, impressions);
                    break;
                default:
                    skipUnexpectedElement(elementName);
                    break;
            }
            elementId = nextEvent();
        }

        // The closing tag must match this lower-case-initial name exactly, unlike the child name
        // "Impression".
        checkEndTag(elementId, "contentImpressions");
    }
}
