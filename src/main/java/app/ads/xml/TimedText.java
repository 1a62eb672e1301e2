package app.ads.xml;

import org.xmlpull.v1.XmlPullParserException;

import vast.VastBaseParser;

/*******************************************************************************
 * Represents a timed text file.
 *
 ******************************************************************************/
public class TimedText extends VastBaseParser {
    private String type;
    private String languageCode;
    private String url;

    /**
     * Represents a timed text url
     */
    protected TimedText() {
        super(null);
    }

    @Override
    protected final void parse() throws XmlPullParserException {
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            String name = parser.getAttributeName(i);
            String value = parser.getAttributeValue(i);

            // Attribute names are case-sensitive, so "languagecode" is logged as unexpected rather
            // than stored.
            if (name.equals("languageCode")) {
                languageCode = value;
            } else if (name.equals("type")) {
                type = value;
            } else {
                logUnexpectedAttribute(name);
            }
        }
        int eventId = readText();

        // The url comes from the element's text content. It is read after the attributes because
        // readText moves the parser past the start tag.
        url = getText();

        checkEndTag(eventId, "timedTextURL");
    }

    /**
     * The language code of the timed text file
     *
     * @return the languageCode
     */
    public String getLanguageCode() {
        return languageCode;
    }

    /**
     * Url to the timed text file
     *
     * @return the url
     */
    public String getUrl() {
        return url;
    }
}
