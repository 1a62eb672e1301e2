/*
 * Parses an Ad element: its id and sequence attributes, then a single InLine or Wrapper child
 * whose presence decides the ad type. The union check runs on getAdType after the child is read,
 * so an Ad with neither child reaches it as UNSUPPORTED.
 */
package app.vast;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import vast.VastBaseParser;

/**
 * This class represents an Ad element holding either an {@link InLine} or a {@link Wrapper}.
 */
public class InLineOrWrapperAd extends VastBaseParser {
    public enum AdType {
        UNSUPPORTED,
        IN_LINE,
        WRAPPER
    }

    private String id;
    private String sequenceText;
    private int sequence;
    private InLine inLine;
    private Wrapper wrapper;

    public AdType getAdType() {
        AdType adType = AdType.UNSUPPORTED;
        // InLine is checked first, but parse sets at most one of the two fields.
        if (inLine != null) {
            adType = AdType.IN_LINE;
        } else if (wrapper != null) {
            adType = AdType.WRAPPER;
        }
        return adType;
    }

    @Override
    protected final void parse() throws XmlPullParserException {
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            String attributeName = parser.getAttributeName(i);
            String attributeValue = parser.getAttributeValue(i);
            if (attributeName.equals("id")) {
                id = attributeValue;
            } else if (attributeName.equals("sequence")) {
                // Only the text is kept here; it is turned into a number after the child has been
                // read.
                sequenceText = attributeValue;
            } else {
                logUnexpectedAttribute(attributeName);
            }
        }
        int event = nextEvent();
        // Only one child element is read, and if the first event is not a start tag neither field
        // is set.
        if (event == XmlPullParser.START_TAG) {
            String name = parser.getName();
            if (name.equals("InLine")) {
                inLine = createElement("InLine", InLine.class, inLine);
            } else if (name.equals("Wrapper")) {
                wrapper = createElement("Wrapper", Wrapper.class, wrapper);
            } else {
                throwError(String.format("Unexpected element: <%s>", name));
            }
        }
        checkUnionType("Ad", getAdType());
        // Passes false and -1 to parseInt along with the attribute text, which is null if no
        // sequence attribute was seen.
        sequence = parseInt("Ad", "sequence", sequenceText, false, -1);
        checkEndElement("Ad");
    }

    public InLine getInLine() {
        return inLine;
    }

    public int getSequence() {
        return sequence;
    }

    public String getId() {
        return id;
    }

    protected InLineOrWrapperAd() {
        super(null);
    }
}
