/*
 * Parses a NonLinear element in two steps. readAttributes copies each attribute into a text field
 * and, for the sizes and the minimum duration, a parsed number; parse then checks that width and
 * height were present before reading children. The three resource kinds are registered as one
 * union named resource, and each is parsed through parseUnionChoice under that name. Click-through
 * text becomes a URI and click-tracking children are collected into a list; unknown attributes are
 * logged, while an unknown child element is an error.
 */
package app.vast;

import java.net.URI;
import java.util.HashMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import vast.VastBaseParser;

public class NonLinearElement extends VastBaseParser {

    private URI clickThroughUri;
    private List<NonLinearClickTracking> clickTrackings = new ArrayList<>();
    private String id;
    private String widthText;
    private int width;
    private String heightText;
    private int height;
    private String expandedWidthText;
    private int expandedWidth;
    private String expandedHeightText;
    private int expandedHeight;
    private String scalable;
    private String maintainAspectRatio;
    private String minSuggestedDurationText;
    private long minSuggestedDuration;
    private String apiFramework;
    private StaticResource staticResource;
    private IFrameResource iframeResource;
    private HtmlResource htmlResource;
    private String clickThroughText;
    
    /**
     * elementName labels the size errors, but the duration parse always uses NonLinear.
     */
    private void readAttributes(String elementName) throws XmlPullParserException {
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            String attributeName = parser.getAttributeName(i);
            String attributeValue = parser.getAttributeValue(i);
            switch (attributeName) {
                case "id":
                    id = attributeValue;
                    break;
                case "width":
                    widthText = attributeValue;
                    // Width and height pass true to parseIntOrDefault and the expanded sizes pass
                    // false, which is the only difference between the four size cases.
                    width = parseIntOrDefault(elementName, attributeName, attributeValue, true);
                    break;
                case "height":
                    heightText = attributeValue;
                    height = parseIntOrDefault(elementName, attributeName, attributeValue, true);
                    break;
                case "expandedWidth":
                    expandedWidthText = attributeValue;
                    expandedWidth = parseIntOrDefault(elementName, attributeName, attributeValue, false);
                    break;
                case "expandedHeight":
                    expandedHeightText = attributeValue;
                    expandedHeight = parseIntOrDefault(elementName, attributeName, attributeValue, false);
                    break;
                case "scalable":
                    scalable = attributeValue;
                    break;
                case "maintainAspectRatio":
                    maintainAspectRatio = attributeValue;
                    break;
                case "minSuggestedDuration":
                    minSuggestedDurationText = attributeValue;
                    // A null value leaves minSuggestedDuration at 0, while its text field still
                    // records null.
                    if (attributeValue != null) {
                        minSuggestedDuration = parseDurationValue("NonLinear", "minSuggestedDuration", attributeValue);
                    }
                    break;
                case "apiFramework":
                    apiFramework = attributeValue;
                    break;
                default:
                    logUnexpectedAttribute(attributeName);
                    break;
            }
        }
    }

    @Override
    protected final void parse() throws XmlPullParserException {
        readAttributes("NonLinear");
        // Built after readAttributes so that it holds the text fields: a missing width attribute
        // leaves widthText null, and that null is what checkMissingAttributes receives for the
        // width key.
        Map<String, String> requiredAttributes = new HashMap<>();
        requiredAttributes.put("width", widthText);
        requiredAttributes.put("height", heightText);
        checkMissingAttributes(requiredAttributes);

        // Must be registered before the loop, since every resource branch names this union.
        registerUnion("resource", "StaticResource", "IFrameResource", "HtmlResource");
        int event = nextEvent();
        while (event == XmlPullParser.START_TAG) {
            String name = parser.getName();
            switch (name) {
                case "StaticResource":
                    staticResource = parseUnionChoice("resource", name, StaticResource.class);
                    break;
                case "IFrameResource":
                    iframeResource = parseUnionChoice("resource", name, IFrameResource.class);
                    break;
                case "HtmlResource":
                    htmlResource = parseUnionChoice("resource", name, HtmlResource.class);
                    break;
                case "NonLinearClickThrough":
                    clickThroughText = parseSingleText(name, clickThroughText);
                    // The URI comes from the text just read; a repeated NonLinearClickThrough
                    // passes the earlier text to parseSingleText, and the URI follows whatever
                    // that call returns.
                    clickThroughUri = parseUri("NonLinear", clickThroughText);
                    break;
                case "NonLinearClickTracking":
                    // Each NonLinearClickTracking child is parsed as a ResourceBase, whose URI is
                    // null for empty text.
                    parseElementList(name, NonLinearClickTracking.class, clickTrackings);
                    break;
                default:
                    throwError(String.format("Unexpected element encountered: <%s>", name));
                    break;
            }
            event = nextEvent();
        }
        checkEndTag(event, "NonLinear");
    }

    protected NonLinearElement() {
        super(null);
    }
}
