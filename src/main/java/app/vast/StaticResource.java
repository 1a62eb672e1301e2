/*
 * StaticResource element: reads the creativeType attribute, logs any other attribute, then hands
 * the rest of the parse to UriTextElement.
 */
package app.vast;

import org.xmlpull.v1.XmlPullParserException;

public class StaticResource extends UriTextElement {
    @Override
    public String getTagName() {
        return "StaticResource";
    }

    private String creativeType;

    @Override
    protected final void parse() throws XmlPullParserException {
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            String attributeName = parser.getAttributeName(i);
            String attributeValue = parser.getAttributeValue(i);
            if (attributeName.equals("creativeType")) {
                creativeType = attributeValue;
            } else {
                logUnexpectedAttribute(attributeName);
            }
        }
        // The attribute loop runs before the superclass parse, so creativeType is already set by
        // the time the URI text is read.
        super.parse();
    }
}
