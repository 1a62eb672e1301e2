/*
 * Parses a Linear creative element: it reads the skipoffset attribute, then walks child start
 * tags, storing text, nested elements and three lists of tracking events, media files and icons.
 * After the children, it converts the Duration text to milliseconds, rescales a small skip offset
 * against that duration, and checks that a MediaFiles element held at least one entry. Finally it
 * verifies the closing Linear tag. The getters report duration, skip offset in whole seconds,
 * tracking events and video clicks.
 */
package app.vast;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import vast.VastBaseParser;

public class Linear extends VastBaseParser {
    private String duration;
    private String skipOffset;
    private List<TrackingEvent> trackingEvents = new ArrayList<>();
    private VideoClicks videoClicks;
    private List<MediaFile> mediaFiles = new ArrayList<>();
    /**
     * Stays 0 when no Duration element was found.
     */
    private long durationMillis;
    /**
     * -1 means there was no skipoffset attribute; otherwise it holds milliseconds after the
     * percentage scaling in parse().
     */
    private long skipOffsetMillis;
    private List<Icon2> icons = new ArrayList<>();
    private AdParameters adParameters;
    private CreativeExtensions creativeExtensions;

    protected Linear() {
        super(null);
    }

    @Override
    protected final void parse() throws XmlPullParserException {
        for(int i = 0; i < this.parser.getAttributeCount(); ++i) {
            String attr = this.parser.getAttributeName(i);
            String value = this.parser.getAttributeValue(i);
            if (attr.equals("skipoffset")) {
                this.skipOffset = value;
            } else {
                this.logUnexpectedAttribute(attr);
            }
        }

        // The attribute is converted before any child is read, but the percentage case can only be
        // resolved further down, once Duration is known.
        this.skipOffsetMillis = this.skipOffset != null ? this.parseDurationValue("Linear", "skipoffset", this.skipOffset) : -1L;
        // Set only when a MediaFiles element appears, so an ad without one skips the empty-list
        // check below.
        boolean expectMediaFiles = false;
        int type = this.nextEvent();

        while(true) {
            while(type == XmlPullParser.START_TAG) {
                String name = this.parser.getName();
                byte c = -1;
                switch(name) {
                    case "MediaFiles":
                        c = 3;
                        break;
                    case "CreativeExtensions":
                        c = 4;
                        break;
                    case "Duration":
                        c = 1;
                        break;
                    case "TrackingEvents":
                        c = 6;
                        break;
                    case "AdParameters":
                        c = 2;
                        break;
                    case "Icons":
                        c = 5;
                        break;
                    case "VideoClicks":
                        c = 0;
                        break;
                }

                switch(c) {
                    case 0:
                        this.videoClicks = this.createElement(name, VideoClicks.class, this.videoClicks);
                        break;
                    case 1:
                        this.duration = this.parseSingleText(name, this.duration);
                        break;
                    case 2:
                        this.adParameters = this.createElement(name, AdParameters.class, this.adParameters);
                        break;
                    case 3:
                        expectMediaFiles = true;
                        // The call is given the child tag name and the list to fill; Icons and
                        // TrackingEvents use the same call.
                        this.parseChoiceList(name, "MediaFile", MediaFile.class, this.mediaFiles);
                        break;
                    case 4:
                        this.creativeExtensions = this.createElement(name, CreativeExtensions.class, this.creativeExtensions);
                        break;
                    case 5:
                        this.parseChoiceList(name, "Icon", Icon2.class, this.icons);
                        break;
                    case 6:
                        this.parseChoiceList(name, "Tracking", TrackingEvent.class, this.trackingEvents);
                        break;
                    default:
                        this.skipUnexpectedElement(name);
                }

                type = this.nextEvent();
            }

            // Duration is parsed here rather than in its case branch, after every child has been
            // read.
            if (this.duration != null) {
                this.durationMillis = this.parseDurationValue("Linear", "duration", this.duration);
            } else {
                this.logViolation("<Duration> element was expected, but not found.");
            }

            // a skip offset of 0..100 is a percentage of the duration
            if (this.skipOffsetMillis >= 0L && this.skipOffsetMillis <= 100L) {
                // Example: skipoffset 25 with a 30000 ms duration gives 25 * 30000 / 100 = 7500
                // ms; with Duration missing, durationMillis is 0 and the result is 0. The -1
                // sentinel lies outside the range and is kept as is.
                this.skipOffsetMillis = this.skipOffsetMillis * this.durationMillis / 100L;
            }

            if (expectMediaFiles) {
                if (this.mediaFiles.size() == 0) {
                    this.logViolation("At least one <MediaFile> element was expected, none were found.");
                }
            }

            this.checkEndTag(type, "Linear");
            return;
        }
    }

    public long getDurationMillis() {
        return this.durationMillis;
    }

    public int getSkipOffsetSeconds() {
        // Integer division truncates, so 7500 ms reports 7 seconds; -1 passes through unchanged.
        return this.skipOffsetMillis == -1L ? -1 : (int)(this.skipOffsetMillis / 1000L);
    }

    public List<TrackingEvent> getTrackingEvents() {
        return this.trackingEvents;
    }

    public VideoClicks getVideoClicks() {
        return this.videoClicks;
    }
}
