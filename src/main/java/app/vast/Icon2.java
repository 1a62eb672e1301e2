/*
 * Parses an Icon element, which is closed by checkEndTag with the name Icon. Attributes come
 * first: width and height pass through parseIntOrDefault, and duration and offset pass through
 * parseDurationValue. Each keeps its raw text alongside the parsed number, and five of the raw
 * values go to checkMissingAttributes. The child loop then stores the resource, the IconClicks
 * object and the view-tracking text and URI, and sends any other child name to throwError.
 */
package app.vast;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import vast.VastBaseParser;

public class Icon2 extends VastBaseParser {

    private String program;
    private String widthText;
    private int width;
    private String heightText;
    private int height;
    private String xPosition;
    private String yPosition;
    private String durationText;
    private long duration;
    private String offsetText;
    private long offset;
    private String apiFramework;
    /**
     * Holds whichever of the three resource kinds came last; each resource child replaces it.
     */
    private UriTextElement resource;
    private String iconViewTrackingText;
    private URI iconViewTrackingUri;

    private IconClicks iconClicks;

    /**
     * Every helper call here passes "Icon" as the element name. parseIntOrDefault gets true as its
     * last argument for both width and height, while duration and offset are stored as long
     * values.
     */
    private void readAttributes() throws XmlPullParserException{
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            String name = parser.getAttributeName(i);
            String value = parser.getAttributeValue(i);

            switch (name) {
                case "program":
                    this.program = value;
                    break;
                case "width":
                    this.widthText = value;
                    this.width = parseIntOrDefault("Icon", name, value, true);
                    break;
                case "height":
                    this.heightText = value;
                    this.height = parseIntOrDefault("Icon", name, value, true);
                    break;
                case "xPosition":
                    this.xPosition = value;
                    break;
                case "yPosition":
                    this.yPosition = value;
                    break;
                case "duration":
                    this.durationText = value;
                    this.duration = parseDurationValue("Icon", name, value);
                    break;
                case "offset":
                    this.offsetText = value;
                    this.offset = parseDurationValue("Icon", name, value);
                    break;
                case "apiFramework":
                    this.apiFramework = value;
                    break;
                default:
                    logUnexpectedAttribute(name);
                    break;
            }
        }
    }

    @Override
    protected final void parse() throws XmlPullParserException {
        readAttributes();

        // Only these five are checked; duration, offset and apiFramework are left out of the map.
        // Absent attributes appear as null values.
        Map<String, String> xAttrs = new HashMap<>();
        xAttrs.put("program", this.program);
        xAttrs.put("width", this.widthText);
        xAttrs.put("height", this.heightText);
        xAttrs.put("xPosition", this.xPosition);
        xAttrs.put("yPosition", this.yPosition);
        checkMissingAttributes(xAttrs);

        // The loop stops at the first event that is not a start tag, and that event goes to
        // checkEndTag.
        int eventType = nextEvent();
        while (eventType == XmlPullParser.START_TAG) {
            String name = parser.getName();
            switch (name) {
                case "StaticResource":
                    // Passes null, not the current resource, as createElement's third argument;
                    // the IconClicks branch passes its current value instead.
                    this.resource = createElement(name, StaticResource.class, null);
                    break;
                case "IFrameResource":
                    this.resource = createElement(name, IFrameResource.class, null);
                    break;
                case "HTMLResource":
                    this.resource = createElement(name, HtmlResource.class, null);
                    break;
                case "IconClicks":
                    this.iconClicks = createElement(name, IconClicks.class, this.iconClicks);
                    break;
                case "IconViewTracking":
                    // The current text is passed to parseSingleText, and the URI is rebuilt from
                    // its result on each occurrence.
                    this.iconViewTrackingText = parseSingleText(name, this.iconViewTrackingText);
                    String iconViewTrackingUriText = this.iconViewTrackingText;
                    this.iconViewTrackingUri = parseUri("Icon", iconViewTrackingUriText);
                    break;
                default:
                    throwError(String.format("Unexpected element encountered: <%s>", name));
                    break;
            }

            eventType = nextEvent();
        }

        checkEndTag(eventType, "Icon");
    }

    protected Icon2() {
        super(null);
    }
}
