/*
 * Reads the apiFramework and browserOptional attributes of a JavaScriptResource element and logs
 * an error when either is absent, without stopping the parse. It then hands off to
 * UriTextElement's parse.
 */
package app.vast;

import android.util.Log;

import org.xmlpull.v1.XmlPullParserException;

public class JavaScriptResource extends UriTextElement {
    private String apiFramework;
    public boolean browserOptional;
    /**
     * A separate flag is needed because a parsed false and an absent attribute both leave
     * browserOptional false.
     */
    private boolean hasBrowserOptional;

    @Override
    protected final void parse() throws XmlPullParserException {
        for(int i = 0; i < this.parser.getAttributeCount(); ++i) {
            String attr = this.parser.getAttributeName(i);
            String value = this.parser.getAttributeValue(i);
            byte c = -1;
            switch(attr) {
                case "apiFramework":
                    c = 0;
                    break;
                case "browserOptional":
                    c = 1;
                    break;
            }

            switch(c) {
                case 0:
                    this.apiFramework = value;
                    break;
                case 1:
                    // Boolean.parseBoolean gives true only for "true" in any letter case, so "1"
                    // or "yes" yields false.
                    this.browserOptional = Boolean.parseBoolean(value);
                    this.hasBrowserOptional = true;
                    break;
                default:
                    this.logUnexpectedAttribute(attr);
            }
        }

        if (this.apiFramework == null || !this.hasBrowserOptional) {
            Log.e("JavaScriptResource", "The JavaScriptResource element requires the 'apiFramework' and 'browserOptional' attributes. Ad playback will not be affected. Open Measurement ad tracking may be affected.");
        }

        // The attributes are read before this call, while the parser is still on the element's
        // start tag.
        super.parse();
    }

    @Override
    public String getTagName() {
        return "JavaScriptResource";
    }
}
