/*
 * Parses a Tracking element and stores its event attribute; any element whose only attribute is
 * not event raises a parse error.
 */
package ads.vast;

import vast.VastBaseParser;

import org.xmlpull.v1.XmlPullParserException;

public class Tracking extends VastBaseParser {

    private String event;

    @Override
    protected final void parse()
        throws XmlPullParserException {

        if (parser.getAttributeCount() == 1 && parser.getAttributeName(0).equals("event")) {
            event = parser.getAttributeValue(0);
        } else {
            throwParseError("There must be one, and only one attribute: \"event\".", null);
        }

        // The Tracking element must end after its attribute is read.
        checkEndElement("Tracking");

    }

    protected Tracking() {
        super(null);
    }
}
