/*
 * Reads a parameter element's key and value attributes and refuses to let either be assigned twice
 * on the same instance.
 */
package app.ads.xml;

import org.xmlpull.v1.XmlPullParserException;

import vast.VastBaseParser;

/*******************************************************************************
 * Parameter for ad provider.
 *
 ******************************************************************************/
public class Parameter extends VastBaseParser {
    private String key;
    private String value;

    /**
     * Parameter for ad provider.
     */
    protected Parameter() {
        super(null);
    }

    @Override
    protected final void parse() throws XmlPullParserException {
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            String name = parser.getAttributeName(i);
            String value = parser.getAttributeValue(i);

            // The check runs before assignment and tests for non-null, so even an empty string
            // already stored counts as set; a further key or value attribute reaching this point
            // calls throwError with the stored and incoming data.
            if ((name.equals("key") && this.key != null) ||
                    (name.equals("value") && this.value != null)) {
                throwError(String.format("Attribute overwrite exception. Current: key=%s, value=%s; New: key=%s, value=%s", this.key, this.value, name, value));
            }

            if (name.equals("key")) {
                this.key = value;
            } else if (name.equals("value")) {
                this.value = value;
            } else {
                logUnexpectedAttribute(name);
            }
        }

        // No text or children are read before the closing check.
        checkEndElement("parameter");
    }
}
