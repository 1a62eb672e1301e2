/*
 * Base for elements that carry an id attribute and a URI as text. parse is final, so subclasses
 * only supply getTagName.
 */
package app.vast;

import java.net.URI;

import org.xmlpull.v1.XmlPullParserException;

import vast.VastBaseParser;

public abstract class ResourceBase extends VastBaseParser {

    protected String id;
    protected String uriText;
    protected URI uri;

    @Override
    protected final void parse() throws XmlPullParserException {
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            String attributeName = parser.getAttributeName(i);
            String attributeValue = parser.getAttributeValue(i);
            if (attributeName.equals("id")) {
                id = attributeValue;
            } else {
                logUnexpectedAttribute(attributeName);
            }
        }
        int event = readText();
        uriText = getText();
        // Empty text yields a null URI rather than going through parseUri.
        uri = uriText.isEmpty()
                ? null
                : parseUri(getTagName(), uriText);
        // The same tag name from getTagName labels URI errors and is the expected end tag.
        checkEndTag(event, getTagName());
    }

    public String getId() {
        return id;
    }

    public URI getUri() {
        return uri;
    }

    protected ResourceBase() {
        super(null);
    }
}
