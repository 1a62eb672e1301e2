/*
 * Walks the child elements of an ad source placeholder, keeping the duration and source name,
 * handing every other child to skipUnexpectedElement, and then checking the closing tag.
 */
package app.ads.xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import vast.VastBaseParser;

/*******************************************************************************
 * Contains detailed information about the current ad source.
 *
 ******************************************************************************/
public class AdSourcePlaceholder extends VastBaseParser {
    private Long durationMs;
    private String adSource;

    protected AdSourcePlaceholder() {
        super(null);
    }

    @Override
    protected void parse() throws XmlPullParserException {
        // Each pass handles one child start tag; the loop stops at the first event that is not a
        // start tag, and checkEndTag then validates that event against the placeholder's own name.
        int tag = nextEvent();
        while (tag == XmlPullParser.START_TAG) {
            String elementName = parser.getName();
            switch (elementName) {
                case "durationMs":
                    durationMs = Long.valueOf(parseSingleText("durationMs", durationMs));
                    break;
                case "adSource":
                    adSource = parseSingleText("adSource", adSource);
                    break;
                default:
                    skipUnexpectedElement(elementName);
                    break;
            }
            tag = nextEvent();
        }
        checkEndTag(tag, "AdSourcePlaceholder");
    }

    /**
     * @return the duration in milliseconds
     */
    public Long getDurationMs() {
        return durationMs;
    }

    @Override
    public String toString() {
        // adSource has no getter and is exposed only through this text.
        return "AdSourcePlaceholder{durationMs=" + durationMs + ", adSource='" + adSource + '\'' + '}';
    }
}
