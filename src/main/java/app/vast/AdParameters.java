/*
 * Reads an AdParameters element: the xmlEncoded attribute is kept as raw text, any other attribute
 * is logged, and the element's text becomes contents before the closing tag is checked.
 */
package app.vast;

import org.xmlpull.v1.XmlPullParserException;

import vast.VastBaseParser;

public class AdParameters extends VastBaseParser {

    private String xmlEncoded;
    private String contents;

    @Override
    protected final void parse() throws XmlPullParserException {
        // Attribute values are kept as the parser returns them; xmlEncoded is not interpreted
        // here.
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            String attributeName = parser.getAttributeName(i);
            String attributeValue = parser.getAttributeValue(i);
            if (attributeName.equals("xmlEncoded")) {
                xmlEncoded = attributeValue;
            } else {
                logUnexpectedAttribute(attributeName);
            }
        }
        int event = readText();
        contents = getText();
        // The end-tag check uses the event that follows the text, as readText returns it.
        checkEndTag(event, "AdParameters");
    }

    protected AdParameters() {
        super(null);
    }
}
