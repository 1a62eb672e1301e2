/*
 * Parses a VMAP document from a URL. The constructor builds the pull parser, and parse() must then
 * run while that parser is still at document start. parse() checks that the root element is VMAP
 * and records its version attribute. It then walks the root's children, adding each AdBreak to a
 * list and keeping the Extensions element, until the document ends. Version values other than 1.0
 * and 1.0.1 are logged as warnings and raise an error only when debugging is enabled.
 */
package ads.vast;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import app.vast.xml.VastExtensions;

import vast.VastBaseParser;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class VMap extends VastBaseParser {

    private final static String TAG = "i";

    private final List<AdBreak> adBreaks = new ArrayList<>();

    private final String url;

    /** The document version attribute. */
    private String version;

    /** The Extensions child. */
    private VastExtensions extensions;

    public VMap(final String url)
        throws XmlPullParserException {

        super(createParser(url));

        this.url = url;
    }

    @Override
    public final void parse()
        throws XmlPullParserException {

        // A parser that has already moved past document start, for example on a second call to
        // parse, is rejected here.
        if (parser.getEventType() != XmlPullParser.START_DOCUMENT) {
            throwError("Document is not in start state.");
        }

        // Make sure document starts properly.
        int event = nextEvent();
        if (event == XmlPullParser.START_TAG) {

            final String tag = parser.getName();

            // Any root element other than VMAP stops parsing, and so does a first event that is
            // not a start tag.
            if (!parser.getName().equals("VMAP")) {
                throwError(String.format(
                    "Invalid <VMAP> document: did not start well. Expected <VMAP>, found: <%s>.", tag
                ));
            }

        } else {

            throwError("Invalid <VMAP> document: did not start well.");

        }

        String attributeName;
        String attributeValue;

        // Process the version attribute.
        for (int i = 0; i < parser.getAttributeCount(); i++) {
        attributeName = parser.getAttributeName(i);
        attributeValue = parser.getAttributeValue(i);

        if (!attributeName.equals("version")) {

            logUnexpectedAttribute(attributeName);

        } else {

            version = attributeValue;

            // Outside debug mode, an unknown version only produces a warning and parsing goes on.
            if (!attributeValue.equals("1.0") && !attributeValue.equals("1.0.1")) {

                final String message = String.format("Unexpected version: %s", attributeValue);
                Log.w(TAG, message);

                if (debugEnabled) {
                    throwError(message);
                }

            }

        }
        }

        // Process elements.
        do {

            event = nextEvent();

            switch (event) {

                case XmlPullParser.START_TAG:
                    final String name = parser.getName();

                    if (name.equals("Extensions")) {
                        extensions = createElement("Extensions", VastExtensions.class, extensions);
                    } else if (name.equals("AdBreak")) {
                        // The list is passed in, so each AdBreak child is added to adBreaks in
                        // document order.
                        parseElementList(name, AdBreak.class, adBreaks);
                    } else {
                        skipUnexpectedElement(name);
                    }

                    break;

                case XmlPullParser.END_TAG:
                    // An end tag reached at this level must close VMAP. The loop then reads on
                    // until END_DOCUMENT returns.
                    checkEndTag(event, "VMAP");

                    break;

                case XmlPullParser.END_DOCUMENT:
                    return;

                // Any event other than a start tag, an end tag or the end of the document raises
                // an error.
                default:
                    throwError("Unsupported parsing event encountered.");

            }

        } while (true);

    }

    /**
     * Returns the internal list itself, not a copy, with the breaks in the order they were parsed.
     */
    public List<AdBreak> getAdBreaks() {
        return adBreaks;
    }

    /**
     * Gets the {@code Extensions} declared by this VMAP instance.
     *
     * @return the {@code Extensions} declaration
     */
    public VastExtensions getExtensions() {
        return extensions;
    }
}
