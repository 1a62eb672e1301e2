package app.ads.xml;

import org.xmlpull.v1.XmlPullParserException;

import vast.VastBaseParser;

/*******************************************************************************
 * An item with a language code, a type and a text.
 *
 ******************************************************************************/
public class Item extends VastBaseParser {
    private String languageCode;
    private String type;
    private String text;

    protected Item() {
        super(null);
    }

    @Override
    protected final void parse() throws XmlPullParserException {
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            String name = parser.getAttributeName(i);
            String value = parser.getAttributeValue(i);

            // Attribute names are case-sensitive, and unknown ones are only logged.
            if (name.equals("languageCode")) {
                languageCode = value;
            } else if (name.equals("type")) {
                type = value;
            } else {
                logUnexpectedAttribute(name);
            }
        }
        int eventId = readText();

        // text holds the element's text content. The closing tag must be "item".
        text = getText();

        checkEndTag(eventId, "item");
    }
}
