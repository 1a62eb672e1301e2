/*
 * Reads the text body of an AdTagURI element and parses it as a URI, then checks that the AdTagURI
 * end tag follows.
 */
package ads.vast;

import java.net.URI;

import vast.VastBaseParser;

import org.xmlpull.v1.XmlPullParserException;

public class AdTagUri extends VastBaseParser {

    /** The text content. */
    private String uriText;

    /** The URI to the Vast document. */
    private URI uri;

    @Override
    protected final void parse()
        throws XmlPullParserException {

        int event = readText();
        uriText = getText();

        // Empty text leaves the URI null instead of being passed to parseUri.
        if (uriText.isEmpty()) {

            uri = null;

        } else {

            uri = parseUri("AdTagURI", uriText);

        }

        checkEndTag(event, "AdTagURI");

    }

    protected AdTagUri() {
        super(null);
    }
}
