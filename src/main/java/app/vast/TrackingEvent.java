/*
 * Parses a Tracking element: its event and offset attributes, and its text, which becomes the
 * tracking URI. The event name is required and checked against TrackingEventType, whose fromName
 * maps XML names to constants and falls back to UNSUPPORTED. The offset text is read as a
 * duration, falling back to an integer scaled by 1,000,000, and is -1 when absent.
 */
package app.vast;

import android.text.TextUtils;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

import vast.VastBaseParser;

public class TrackingEvent extends VastBaseParser {

    /**
     * This enum contains all event types that a {@link TrackingEvent} may be
     */
    @SuppressWarnings({"unused", "RedundantSuppression"})
    public enum TrackingEventType {
        // Each constant carries its XML spelling, but fromName looks names up in constantNames,
        // not in these fields.
        UNSUPPORTED("unsupported"),
        CREATIVE_VIEW("creativeView"),
        START("start"),
        FIRST_QUARTILE("firstQuartile"),
        MIDPOINT("midpoint"),
        THIRD_QUARTILE("thirdQuartile"),
        COMPLETE("complete"),
        MUTE("mute"),
        UNMUTE("unmute"),
        PAUSE("pause"),
        REWIND("rewind"),
        RESUME("resume"),
        FULLSCREEN("fullscreen"),
        EXIT_FULLSCREEN("exitFullscreen"),
        EXPAND("expand"),
        COLLAPSE("collapse"),
        ACCEPT_INVITATION("acceptInvitation"),
        CLOSE("close"),
        SKIP("skip"),
        PROGRESS("progress");

        private final String xmlName;

        // Maps case-sensitive XML names to constant names, so Midpoint misses while midpoint gives
        // MIDPOINT.
        private static Map<String, String> buildConstantNames() {
            Map<String, String> names = new HashMap<>();
            names.put("unsupported", "UNSUPPORTED");
            names.put("creativeView", "CREATIVE_VIEW");
            names.put("start", "START");
            names.put("firstQuartile", "FIRST_QUARTILE");
            names.put("midpoint", "MIDPOINT");
            names.put("thirdQuartile", "THIRD_QUARTILE");
            names.put("complete", "COMPLETE");
            names.put("mute", "MUTE");
            names.put("unmute", "UNMUTE");
            names.put("pause", "PAUSE");
            names.put("rewind", "REWIND");
            names.put("resume", "RESUME");
            names.put("fullscreen", "FULLSCREEN");
            names.put("exitFullscreen", "EXIT_FULLSCREEN");
            names.put("expand", "EXPAND");
            names.put("collapse", "COLLAPSE");
            names.put("acceptInvitation", "ACCEPT_INVITATION");
            names.put("close", "CLOSE");
            names.put("skip", "SKIP");
            names.put("progress", "PROGRESS");
            return names;
        }

        // Static fields of an enum are initialized after its constants, so the constructor must
        // not read this map.
        private static Map<String, String> constantNames = buildConstantNames();

        TrackingEventType(String xmlName) {
            this.xmlName = xmlName;
        }

        public static TrackingEventType fromName(String name) {
            try {
                // An unknown or null name makes get return null, and Enum.valueOf rejects a null
                // name with an exception that the catch turns into UNSUPPORTED.
                return Enum.valueOf(TrackingEventType.class,
                        constantNames.get(name));
            } catch (Exception e) {
                return TrackingEventType.UNSUPPORTED;
            }
        }
    }

    private String event;
    private String offsetText;
    private long offset;
    private String uriText;
    private URI uri;

    @Override
    protected final void parse() throws XmlPullParserException {
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            String attributeName = parser.getAttributeName(i);
            String attributeValue = parser.getAttributeValue(i);
            switch (attributeName) {
                case "event":
                    event = attributeValue;
                    break;
                case "offset":
                    offsetText = attributeValue;
                    break;
                default:
                    logUnexpectedAttribute(attributeName);
                    break;
            }
        }
        // The event attribute is the only required one; offset may be absent.
        Map<String, String> requiredAttributes = new HashMap<>();
        requiredAttributes.put("event", event);
        checkMissingAttributes(requiredAttributes);
        // Runs before the local event variable below is declared, so getEventType still reads the
        // attribute field.
        checkTypeLiteral("Tracking", getEventType(), event);
        // Absent or empty offset text leaves offset at -1.
        if (TextUtils.isEmpty(offsetText)) {
            offset = -1;
        } else {
            try {
                offset = parseDurationValue("Tracking", "offset", offsetText);
            } catch (XmlPullParserException e) {
                offset = -1;
            }
            // A failed duration parse and a duration parse that itself returns -1 both reach this
            // fallback; for example, if parseInt returns 5 the offset becomes 5,000,000.
            if (offset == -1) {
                offset = parseInt("Tracking", "offset", offsetText, false, 0)
                        * 1000000l;
            }
        }

        // From here on, event names the parser event after the text, shadowing the attribute field
        // of the same name.
        int event = readText();
        uriText = getText();
        uri = parseUri("Tracking", uriText);
        checkEndTag(event, "Tracking");
    }

    /**
     * Returns an enum that corresponds to the "event" attribute
     *
     * @return a {@link TrackingEventType} instance representing this element's "event" attribute
     */
    public TrackingEventType getEventType() {
        return TrackingEventType.fromName(event);
    }

    public long getOffset() {
        return offset;
    }

    public URI getUri() {
        return uri;
    }

    protected TrackingEvent() {
        super(null);
    }
}
