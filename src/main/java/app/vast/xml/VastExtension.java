/*
 * Parses one VAST Extension element, classifying it by its type attribute and collecting its inner
 * text and nested children into a content string. parse reads the attributes through parseType,
 * then walks tokens until the Extension end tag or the document end. Along the way it builds
 * AdSourcePlaceholder and nested VastExtension children, and builds AdVerifications children only
 * when the extension is AdVerifications-typed. Any exception is logged, and it is raised as a
 * parse error only when debugEnabled is set.
 */
package app.vast.xml;

import android.util.Log;

import app.ads.xml.AdSourcePlaceholder;
import app.vast.AdVerifications;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import vast.VastBaseParser;

public class VastExtension extends VastBaseParser {

    public enum ExtensionType {
        UNSUPPORTED("Unsupported"), AD_VERIFICATIONS("AdVerifications"), UNKNOWN("Unknown");

        private final String label;

        ExtensionType(String name) {
            this.label = name;
        }

        /**
         * Matches on labels, not enum names: "AdVerifications" gives AD_VERIFICATIONS, while an
         * unmatched or null label throws IllegalArgumentException.
         */
        public static ExtensionType fromLabel(String label) {
            for (final ExtensionType type : ExtensionType.values()) {
                if (type.toString().equals(label)) {
                    return type;
                }
            }
            throw new IllegalArgumentException();
        }

        @Override
        public String toString() {
            return this.label;
        }
    }

    private String content;
    private String type;
    private AdSourcePlaceholder adSourcePlaceholder;
    private AdVerifications adVerifications;
    private VastExtension extension;

    private void parseType() {
        // With no type attribute the label stays Unknown; any type value other than
        // AdVerifications becomes Unsupported.
        type = ExtensionType.UNKNOWN.toString();

        for (int i = 0; i < parser.getAttributeCount(); i++) {
            String attrName = parser.getAttributeName(i);
            String attrValue = parser.getAttributeValue(i);
            if (attrName.equals("type")) {
                if (attrValue.equals(ExtensionType.AD_VERIFICATIONS.toString())) {
                    type = attrValue;
                } else {
                    type = ExtensionType.UNSUPPORTED.toString();
                }
            }
        }
    }

    public ExtensionType getType() {
        // If type is still null because parse never ran, fromLabel throws and the catch returns
        // UNSUPPORTED.
        try {
            return ExtensionType.fromLabel(type);
        } catch (Exception e) {
            return ExtensionType.UNSUPPORTED;
        }
    }

    @Override
    protected final void parse() throws XmlPullParserException {

        try {
            parseType();

            int event = parser.nextToken();
            // Reset before the walk, so a failure inside the loop leaves content empty instead of
            // null; it is replaced only when the walk finishes.
            content = "";

            StringBuilder stringBuilder = new StringBuilder();
            // Only an Extension end tag ends the walk, so end tags of other children are passed
            // over; END_DOCUMENT stops truncated input.
            while (event != XmlPullParser.END_DOCUMENT && (event != XmlPullParser.END_TAG || !parser.getName().equals("Extension"))) {

                switch (event) {

                 case  XmlPullParser.START_TAG: {
                     String name = parser.getName();

                     if ("AdSourcePlaceholder".equals(name)) {
                         adSourcePlaceholder = createElement("AdSourcePlaceholder", AdSourcePlaceholder.class, this.adSourcePlaceholder);
                         // Each child's toString is appended, so content mixes serialized children
                         // with raw text.
                         stringBuilder.append(adSourcePlaceholder.toString());
                     }
                     else if ("Extension".equals(name)) {
                         extension = createElement(name, VastExtension.class, this.extension);
                         stringBuilder.append(extension.toString());
                     }
                     else if (type.equals(ExtensionType.AD_VERIFICATIONS.toString()))
                     {
                         // Other children are parsed as AdVerifications only for
                         // AdVerifications-typed extensions; otherwise their start tag is ignored,
                         // but their text still lands in content.
                         adVerifications = createElement(name, AdVerifications.class, this.adVerifications);
                         stringBuilder.append(adVerifications.toString());
                     }

                     break;
                 }

                 // nextToken reports CDATA separately from plain text, so both cases append the
                 // raw characters.
                 case XmlPullParser.TEXT:
                 case XmlPullParser.CDSECT: {
                     stringBuilder.append(parser.getText());
                     break;
                 }

                }

                event = parser.nextToken();
            }

            content = stringBuilder.toString();

            checkTypeLiteral("Extension", getType(), type);
            checkEndTag(event, "Extension");
        } catch (Exception e) {
            // Failures are logged and swallowed unless debugEnabled, and any fields set before the
            // failure are kept.
            Log.w("Extension", "Invalid Extension element.", e);
            if (debugEnabled) {
                throwParseError("Invalid Extension element.", e);
            }
        }

    }

    public AdSourcePlaceholder getAdSourcePlaceholder() {
        return adSourcePlaceholder;
    }

    protected VastExtension() {
        super(null);
    }

}
