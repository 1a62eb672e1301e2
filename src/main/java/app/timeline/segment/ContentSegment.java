/*
 * A content stretch of the timeline that is never an ad. create sets its duration, timeline start
 * and content start together, while createDefault leaves all three at zero.
 */
package app.timeline.segment;

public class ContentSegment extends TimelineSegment {

    public static ContentSegment createDefault() {
        return new ContentSegment();
    }

    public static ContentSegment create(long duration, long timelineStart, long contentStart) {
        ContentSegment segment = new ContentSegment();
        segment.setDuration(duration);
        segment.setTimelineStart(timelineStart);
        segment.setContentStart(contentStart);
        return segment;
    }

    @Override
    public boolean isAd() {
        return false;
    }
}
