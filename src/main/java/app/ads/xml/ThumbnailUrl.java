package app.ads.xml;

import org.xmlpull.v1.XmlPullParserException;

import vast.VastBaseParser;

/*******************************************************************************
 * A url to a thumbnail.
 *
 ******************************************************************************/
public class ThumbnailUrl extends VastBaseParser {
    private String type;
    private String url;
    private int width;
    private int height;
    private int bandwidth;

    /**
     * A url to a thumbnail.
     */
    protected ThumbnailUrl() {
        super(null);
    }

    @Override
    protected final void parse() throws XmlPullParserException {
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            // Names are lower-cased, so "Width" and "WIDTH" match too, unlike the case-sensitive
            // attribute checks in the other classes.
            String name = parser.getAttributeName(i).toLowerCase();
            String value = parser.getAttributeValue(i);

            switch (name) {
                case "type":
                    type = value;
                    break;
                case "width":
                    // Absent numeric attributes stay 0, while present but non-numeric ones become
                    // -1.
                    width = parseValue(value);
                    break;
                case "height":
                    height = parseValue(value);
                    break;
                case "bandwidth":
                    bandwidth = parseValue(value);
                    break;
                default:
                    logUnexpectedAttribute(name);
                    break;
            }
        }

        int elementId = readText();

        // The url is the element's text content, not an attribute.
        url = getText();

        checkEndTag(elementId, "thumbnailURL");
    }

    /**
     * Examples: "640" gives 640. "abc" and null give -1.
     */
    private int parseValue(String value) {
        int result = -1;
        try {
            result = Integer.parseInt(value);
        } catch (NumberFormatException | NullPointerException ignored) {}
        return result;
    }

    /**
     * The bandwidth allowed in bits per second for the media
     *
     * @return the bandwidth
     */
    public int getBandwidth() {
        return bandwidth;
    }

    /**
     * The height of the thumbnail
     *
     * @return the height
     */
    public int getHeight() {
        return height;
    }

    /**
     * The url of the thumbnail
     *
     * @return the url
     */
    public String getUrl() {
        return url;
    }

    /**
     * The width of the thumbnail
     *
     * @return the width
     */
    public int getWidth() {
        return width;
    }
}
