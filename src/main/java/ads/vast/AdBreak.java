package ads.vast;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.vast.InLineOrWrapperAd;
import app.vast.AdBase;
import app.vast.Creative;
import app.vast.Linear;
import app.vast.TimeOffset;
import app.vast.Vast;
import app.vast.xml.VastExtensions;

import vast.VastBaseParser;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parses one AdBreak element. Attributes come first, then child elements. After the children are
 * read, it works out the start time and builds one ad entry per creative in the nested VAST
 * document.
 */
public class AdBreak extends VastBaseParser {

    private final static String TAG = "a";

    /**
     * The {@code repeatAfter} attribute.
     */
    private String repeatAfter;

    /**
     * The {@code id} or {@code breakId} attribute.
     */
    private String breakId;

    /**
     * The {@code timeOffset} attribute: {@code start}, {@code 0%}, {@code end}, {@code 100%},
     * a {@code #} position or a duration.
     */
    private String timeOffset;

    /**
     * The {@code AdSource} child element.
     */
    private AdSource adSource;

    /**
     * The {@code TrackingEvents} child element.
     */
    private TrackingEvents trackingEvents;

    /**
     * The {@code Extensions} element.
     */
    private VastExtensions extensions;

    private long startTime;

    /**
     * How the time offset of this break is expressed.
     */
    private OffsetType offsetType;

    /**
     * Attributes must be read here, while the parser still sits on the AdBreak start tag. The
     * first nextEvent() call moves it past the tag.
     */
    @Override
    protected final void parse()
        throws XmlPullParserException {

        // Process attributes
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            String attrName = parser.getAttributeName(i);
            String attrValue = parser.getAttributeValue(i);

            switch (attrName) {

                // Both names fill the same field. If both attributes are present, the later one in
                // the attribute list wins.
                case "breakId":
                case "id":
                    breakId = attrValue;
                    break;

                case "repeatAfter":
                    repeatAfter = attrValue;
                    break;

                case "timeOffset":
                    timeOffset = attrValue;
                    break;

                case "breakType":
                    breakType = attrValue;
                    break;

                default:
                    logUnexpectedAttribute(attrName);

            }
        }

        // timeOffset and breakType are required. This check runs before any child element is read.
        final Map<String, String> required = new HashMap<>();
        required.put("timeOffset", timeOffset);
        required.put("breakType", breakType);
        checkMissingAttributes(required);

        // Process elements.
        int event = nextEvent();
        while (event == XmlPullParser.START_TAG) {
            final String name = parser.getName();

            switch (name) {

                case "TrackingEvents":
                    trackingEvents = createElement(name, TrackingEvents.class, trackingEvents);
                    break;

                case "Extensions":
                    extensions = createElement(name, VastExtensions.class, extensions);
                    break;

                case "AdSource":
                    adSource = createElement(name, AdSource.class, adSource);
                    break;

                default:
                    skipUnexpectedElement(name);
            }

            event = nextEvent();

        }

        // This check runs after the loop, so an unknown breakType fails only once the children are
        // consumed.
        checkTypeLiteral("AdBreak", getBreakType(), breakType);

        // Runs after the children are parsed, since only the attributes are needed. A negative
        // result is an error code and is kept as is when debugEnabled is off.
        startTime = parseTimeOffset();

        // Must follow the element loop, because the entries come from the AdSource child parsed
        // there.
        collectAdEntries();

        // The totals are int fields. Compound += narrows each term to int, so sums past
        // Integer.MAX_VALUE wrap.
        for (final TimeOffset adEntry : adEntries) {
            totalDuration += adEntry.getSeconds();
            totalSize += adEntry.getMillis();
        }

        checkEndTag(event, "AdBreak");

    }

    /**
     * "start" and "0%" map to 0, and "end" and "100%" map to Long.MAX_VALUE; all of these are
     * TIME. A value starting with "#" goes through parseHashId and is POSITION. Anything else is
     * parsed as a duration and is TIME. A negative result is logged, and throws only when
     * debugEnabled is set.
     */
    private long parseTimeOffset()
        throws XmlPullParserException {

        long offset;

        if (timeOffset.equals("start") || timeOffset.equals("0%")) {

            // start
            offset = 0;
            offsetType = OffsetType.TIME;

        } else if (timeOffset.equals("end") || timeOffset.equals("100%")) {

            // End offset.
            offset = Long.MAX_VALUE;
            offsetType = OffsetType.TIME;

        } else if (timeOffset.startsWith("#")) {

            offset = parseHashId(timeOffset);
            offsetType = OffsetType.POSITION;

        } else {

            offset = parseDurationValue("AdBreak", "timeOffset", timeOffset);
            offsetType = OffsetType.TIME;

        }

        // A negative offset is an error code, not a time. describeOffsetError turns -1 and -2 into
        // text.
        if (offset < 0) {

            final String message = String
                .format("Invalid 'timeOffset' value: %s. %s", timeOffset, describeOffsetError(offset));
            Log.w(TAG, message);

            if (debugEnabled) {
                throwError(message);
            }

        }

        return offset;
    }

    /**
     * Turns the negative codes from parseTimeOffset into text. Any other value is reported by
     * number.
     */
    private static String describeOffsetError(final long offset) {

        if (offset == -1) { return "tbd"; }
        if (offset == -2) { return "Position notation is not supported yet."; }

        return "Unknown error code " + offset;

    }

    public enum OffsetType { UNSUPPORTED, TIME, POSITION }

    /**
     * Gets the {@code AdSource} child element.
     *
     * @return the <i>AdSource</i> instance
     */
    public AdSource getAdSource() {
        return adSource;
    }

    /**
     * Gets the {@code id} or {@code breakId} attribute of the ad break.
     *
     * @return the break ID, or {@code null}.
     */
    public String getBreakId() {
        return breakId;
    }

    /**
     * Total of the {@code getSeconds()} values of the ad entries.
     */
    private int totalDuration;

    /**
     * Total of the {@code getMillis()} values of the ad entries.
     */
    private int totalSize;

    public int getTotalSize() {
        return totalSize;
    }

    /**
     * Gets the {@code Extensions} child element.
     *
     * @return the extensions element, or {@code null} if not defined
     */
    public VastExtensions getExtensions() {
        return extensions;
    }

    /**
     * The ad entries collected from the creatives of the ad source's VAST document.
     */
    private List<TimeOffset> adEntries = new ArrayList<>();

    /**
     * Gets the type of offset declared by this ad break.
     *
     * @return the offset type
     */
    public OffsetType getOffsetType() {
        return offsetType;
    }

    /**
     * Gets the start time of this ad break.
     *
     * @return the time offset
     */
    public long getStartTime() {
        return startTime;
    }

    public enum Linearity { UNSUPPORTED, LINEAR, NONLINEAR, DISPLAY }

    /**
     * The {@code breakType} attribute.
     */
    private String breakType;

    /**
     * Gets the break type.
     *
     * @return the break type
     */
    public Linearity getBreakType() {
        // Locale.US keeps "linear" upper-casing to "LINEAR" under any default locale. Case does
        // not matter, and any name outside the enum maps to UNSUPPORTED.
        try {
            return Linearity.valueOf(breakType.toUpperCase(Locale.US));
        } catch (IllegalArgumentException e) {
            return Linearity.UNSUPPORTED;
        }
    }

    /**
     * Adds an ad entry for every creative of the in-line ads found in the VAST document of the
     * ad source.
     */
    private void collectAdEntries() {

        // Get AdSource.
        final AdSource adSource = getAdSource();
        // With no AdSource, adEntries stays empty and both totals stay 0.
        if (adSource == null) { return; }

        // Get Vast.
        Vast vast = null;

        // VASTData is preferred. VASTAdData is read only when VASTData is absent.
        VastData vastData = adSource.getVastData();
        if (vastData != null) {

            vast = vastData.getVast();

        } else {

            VastAdData vastAdData = adSource.getVastAdData();
            if (vastAdData != null) {
                vast = vastAdData.getVast();
            }

        }

        if (vast == null) { return; }

        // We have a Vast document, go ahead and map out the Ads.
        final List<InLineOrWrapperAd> ads = vast.getAds();

        for (final InLineOrWrapperAd ad : ads) {

            final AdBase inLine = ad.getInLine();
            // Ads with no in-line part are skipped.
            if (inLine == null) { continue; }

            final List<Creative> creatives = inLine.getCreatives();

            for (final Creative creative : creatives) {

                final Linear linear = creative.getLinear();
                // A creative without a Linear still gets an entry, with duration 0.
                long duration = 0;

                if (linear != null) {
                    duration = linear.getDurationMillis();
                }

                final TimeOffset adEntry = new TimeOffset(creative.getId(), creative.getAdId(), duration);

                adEntries.add(adEntry);

            }
        }
    }

    protected AdBreak() {

        super(null);

    }

}
