/*
 * Parses a MediaFile element. Each known attribute is stored as the raw string it arrived as, with
 * no numeric conversion, and any other attribute is logged. The delivery, type, width and height
 * attributes are then checked for presence. After that, the element's text is read as the media
 * URI and the closing MediaFile tag is verified.
 */
package app.vast;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

import vast.VastBaseParser;

public class MediaFile extends VastBaseParser {
    private String delivery;
    private String type;
    private String width;
    private String height;
    private String id;
    private String scalable;
    private String maintainAspectRatio;
    private String apiFramework;
    private String bitrate;
    private String minBitrate;
    private String maxBitrate;
    /**
     * Raw element text; uri holds its parsed form, or null when the text is empty.
     */
    private String uriText;
    private URI uri;
    private String codec;

    protected MediaFile() {
        super(null);
    }

    @Override
    protected final void parse() throws XmlPullParserException {
        // Attributes are read first, while the parser is on the start tag, before readText moves
        // past the content.
        for(int i = 0; i < this.parser.getAttributeCount(); ++i) {
            String attr = this.parser.getAttributeName(i);
            String value = this.parser.getAttributeValue(i);
            byte c = -1;
            switch(attr) {
                case "maxBitrate":
                    c = 7;
                    break;
                case "bitrate":
                    c = 8;
                    break;
                case "maintainAspectRatio":
                    c = 4;
                    break;
                case "scalable":
                    c = 3;
                    break;
                case "apiFramework":
                    c = 6;
                    break;
                case "id":
                    c = 9;
                    break;
                case "type":
                    c = 11;
                    break;
                case "codec":
                    c = 10;
                    break;
                case "delivery":
                    c = 0;
                    break;
                case "width":
                    c = 2;
                    break;
                case "minBitrate":
                    c = 1;
                    break;
                case "height":
                    c = 13;
                    break;
            }

            // The codes come from the name switch above; -1 for an unlisted name lands on default.
            switch(c) {
                case 0:
                    this.delivery = value;
                    break;
                case 1:
                    this.minBitrate = value;
                    break;
                case 2:
                    this.width = value;
                    break;
                case 3:
                    this.scalable = value;
                    break;
                case 4:
                    this.maintainAspectRatio = value;
                    break;
                case 6:
                    this.apiFramework = value;
                    break;
                case 7:
                    this.maxBitrate = value;
                    break;
                case 8:
                    this.bitrate = value;
                    break;
                case 9:
                    this.id = value;
                    break;
                case 10:
                    this.codec = value;
                    break;
                case 11:
                    this.type = value;
                    break;
                case 13:
                    this.height = value;
                    break;
                default:
                    this.logUnexpectedAttribute(attr);
            }
        }

        // Absent attributes go into the map as null values, which HashMap accepts, so
        // checkMissingAttributes sees all four names whether they were set or not.
        Map<String, String> required = new HashMap<>();
        required.put("delivery", this.delivery);
        required.put("type", this.type);
        required.put("width", this.width);
        required.put("height", this.height);
        this.checkMissingAttributes(required);
        // This local int shadows the type field, which still holds the type attribute; it carries
        // the event returned by readText, which is checked against the end tag below.
        int type = this.readText();
        this.uriText = this.getText();
        // Empty text skips parseUri and leaves uri null, so code reading it must handle a
        // MediaFile with no URI.
        this.uri = !this.uriText.isEmpty() ? this.parseUri("MediaFile", this.uriText) : null;
        this.checkEndTag(type, "MediaFile");
    }
}
