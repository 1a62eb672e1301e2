/*
 * Parses the timing children of the ad now playing: ad position and count, remaining and break
 * durations in milliseconds, the ad source, and a segment type mapped to an enum. After the child
 * loop, missing numbers fall back to NO_VALUE, the source to an empty string and the segment type
 * to UNSUPPORTED, so callers can test for -1 instead of null.
 */
package app.ads.xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import vast.VastBaseParser;

/*******************************************************************************
 * Timing information about the current ad that is being played
 ******************************************************************************/
public class TimingData extends VastBaseParser {
    /**
     * Fallback for absent numeric children; the Long fields receive it as -1L through longValue.
     */
    public static final Integer NO_VALUE = -1;
    private Integer adIndex;
    private Integer totalPlayableAds;
    private Long adRemainingMs;
    private Long adBreakDurationMs;
    private Long adBreakRemainingMs;
    private String currentAdSource;
    private SegmentType segmentType;

    protected TimingData() {
        super(null);
    }

    @Override
    protected void parse() throws XmlPullParserException {
        // Each pass handles one child start tag; unknown children go to skipUnexpectedElement, and
        // the first non-start event is later checked as the TimingData closing tag.
        int tag = nextEvent();
        while (tag == XmlPullParser.START_TAG) {
            String elementName = parser.getName();
            switch (elementName) {
                case "adIndex":
                    adIndex = Integer.valueOf(parseSingleText("adIndex", adIndex));
                    break;
                case "adBreakDurationMs":
                    adBreakDurationMs = Long.valueOf(parseSingleText("adBreakDurationMs", adBreakDurationMs));
                    break;
                case "adBreakRemainingMs":
                    adBreakRemainingMs = Long.valueOf(parseSingleText("adBreakRemainingMs", adBreakRemainingMs));
                    break;
                case "totalPlayableAds":
                    totalPlayableAds = Integer.valueOf(parseSingleText("totalPlayableAds", totalPlayableAds));
                    break;
                case "adRemainingMs":
                    adRemainingMs = Long.valueOf(parseSingleText("adRemainingMs", adRemainingMs));
                    break;
                case "segmentType":
                    // fromLabel never returns null, so unknown text such as "midroll" becomes
                    // UNSUPPORTED rather than failing.
                    segmentType = SegmentType.fromLabel(parseSingleText("segmentType", segmentType));
                    break;
                case "currentAdSource":
                    currentAdSource = parseSingleText("currentAdSource", currentAdSource);
                    break;
                default:
                    skipUnexpectedElement(elementName);
                    break;
            }
            tag = nextEvent();
        }

        // Null here only when no segmentType child appeared, since fromLabel always yields a
        // constant.
        if (segmentType == null) {
            segmentType = SegmentType.UNSUPPORTED;
        }
        checkUnionType("segmentType", segmentType);

        adBreakDurationMs = chooseValue(adBreakDurationMs, NO_VALUE.longValue());
        adBreakRemainingMs = chooseValue(adBreakRemainingMs, NO_VALUE.longValue());
        totalPlayableAds = chooseValue(totalPlayableAds, NO_VALUE);
        adRemainingMs = chooseValue(adRemainingMs, NO_VALUE.longValue());
        adIndex = chooseValue(adIndex, NO_VALUE);
        currentAdSource = chooseValue(currentAdSource, "");

        checkEndTag(tag, "TimingData");
    }

    /**
     * Duration of the VMAP adBreak, or -1 if not available.
     *
     * @return duration
     */
    public Long getAdBreakDurationMs() {
        return adBreakDurationMs;
    }

    /**
     * Remaining duration of the VMAP adBreak, or -1 if not available.
     *
     * @return remaining duration
     */
    public Long getAdBreakRemainingMs() {
        return adBreakRemainingMs;
    }

    /**
     * Each constant carries the lowercase label that fromLabel matches against.
     */
    public enum SegmentType {
        UNSUPPORTED("unsupported"),
        AD("ad"),
        SLATE("slate");

        private final String label;

        SegmentType(String label) {
            this.label = label;
        }

        /**
         * Compares labels ignoring case, so "AD" and "ad" both give AD; a null label matches
         * nothing and gives UNSUPPORTED.
         */
        public static SegmentType fromLabel(String label) {
            for (SegmentType segmentType : SegmentType.values()) {
                if (segmentType.label.equalsIgnoreCase(label)) {
                    return segmentType;
                }
            }
            return UNSUPPORTED;
        }
    }
}
