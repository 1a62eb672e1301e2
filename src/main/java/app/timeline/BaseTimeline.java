package app.timeline;

import java.util.ArrayList;
import java.util.List;

import app.ads.schedule.AdSchedule;
import app.timeline.segment.TimelineSegment;
import app.timeline.source.TimelineSource;

/**
 * Shared position mapping over getSegments(). Subclasses own the segment list and both durations.
 */
abstract class BaseTimeline implements Timeline {
    private final TimelineSource source;

    BaseTimeline(TimelineSource source) {
        this.source = source;
    }

    /**
     * Inside an ad the content position stays at the ad's content start. Example: content segment
     * at timeline 40000 with content start 30000; timeline 45000 maps to 35000. With no segment
     * found the result is 0.
     */
    private long mapToContent(long timelinePosition) {
        TimelineSegment segment = findSegment(timelinePosition);
        long contentPosition = 0;
        if (segment != null) {
            if (segment.isAd()) {
                contentPosition = segment.getContentStart();
            } else {
                contentPosition = timelinePosition - segment.getTimelineStart() + segment.getContentStart();
            }
        }

        return contentPosition;
    }

    private TimelineSegment findContentSegment(long position) {
        TimelineSegment foundSegment = null;

        // Out-of-range content positions give null. Segment ends are inclusive, so a position on a
        // boundary goes to the earlier segment.
        if (position < 0 || position > getContentDuration()) {
            return foundSegment;
        }

        for (TimelineSegment segment : getSegments()) {
            if (!segment.isAd()) {
                long contentStart = segment.getContentStart();
                long contentEnd = contentStart + segment.getDuration();
                if (position >= contentStart && position <= contentEnd) {
                    foundSegment = segment;
                    break;
                }
            }
        }

        return foundSegment;
    }

    /**
     * Inside an ad this is the offset from the ad segment's timeline start. Elsewhere it is the
     * content position.
     */
    private long mapToAd(long timelinePosition) {
        TimelineSegment segment = findSegment(timelinePosition);
        long adOffset = 0;
        if (segment != null) {
            if (segment.isAd()) {
                adOffset = timelinePosition - segment.getTimelineStart();
            } else {
                adOffset = this.getContentPosition(timelinePosition);
            }
        }

        return adOffset;
    }

    private TimelineSegment findSegment(long timelinePosition) {
        if (timelinePosition < 0) {
            return null;
        }

        TimelineSegment foundSegment = null;

        for (TimelineSegment segment : getSegments()) {
            long start = segment.getTimelineStart();
            long end = start + segment.getDuration();
            // A segment ending exactly at the total duration matches any non-negative position not
            // claimed earlier. Because of this, the end point and positions past it still find a
            // segment.
            if ((timelinePosition >= start && timelinePosition < end) || end == getTotalDuration()) {
                foundSegment = segment;
                break;
            }
        }

        return foundSegment;
    }

    private boolean hasAdAt(long timelinePosition) {
        TimelineSegment segment = this.findSegment(timelinePosition);
        return segment != null && segment.isAd();
    }

    /**
     * Produces a list of Ad Pods for playback
     *
     */
    @Override
    public List<AdSchedule> getAdPods() {
        // One entry per ad segment, in segment order.
        final List<AdSchedule> adPods = new ArrayList<>();
        for (final TimelineSegment segment : getSegments()) {
            if (segment.isAd()) {
                final AdSchedule pod = segment.getAdPod();
                adPods.add(pod);
            }
        }
        return adPods;
    }

    /**
     * Finds the timeline position of the given content position.
     * If the content position is outside of the timeline bounds, the closest one
     * will be returned.
     */
    @Override
    public long getTimelinePosition(long contentPosition) {
        // Clamped into [0, content duration] before lookup. -1 is returned only if no content
        // segment covers the clamped position. Example: content start 30000, timeline start 40000;
        // content 32000 maps to 42000.
        if (contentPosition < 0) {
            contentPosition = 0;
        } else if (contentPosition > getContentDuration()) {
            contentPosition = getContentDuration();
        }
        long timelinePosition = -1;
        TimelineSegment segment = findContentSegment(contentPosition);
        if (segment != null) {
            long contentStart = segment.getContentStart();

            timelinePosition = segment.getTimelineStart() + (contentPosition - contentStart);
        }

        return timelinePosition;
    }

    /**
     * Finds an AdSchedule at the specified timeline position. Returns null if
     * no AdSchedule is found at that position
     *
     */
    @Override
    public AdSchedule getAdPodAt(long timelinePosition) {
        TimelineSegment segment = findSegment(timelinePosition);
        AdSchedule pod = null;
        if (segment != null && segment.isAd()) {
            pod = segment.getAdPod();
        }
        return pod;
    }

    /**
     * NoOp.
     *
     */
    @Override
    public void updateSegment(long start, long duration) {
    }

    /**
     * Finds the default timeline segment at the specified position. If the
     * position is outside of the timeline, null will be returned
     *
     */
    @Override
    public TimelineSegment getSegmentAt(long timelinePosition) {
        return findSegment(timelinePosition);
    }

    /**
     * NoOp.
     *
     */
    @Override
    public void addAdPod(AdSchedule adPod) {
    }

    /**
     * Maps a position on the timeline to a position in the content.
     */
    @Override
    public long getContentPosition(long timelinePosition) {
        return mapToContent(timelinePosition);
    }

    /**
     * Retrieves the offset into the ad at the given timeline position.
     *
     * @return The elapsed time since the start of the ad segment, or the content
     * position if the given position is not within an ad segment.
     */
    @Override
    public long getAdOffset(long timelinePosition) {
        return mapToAd(timelinePosition);
    }

    /**
     * @return If the given timeline position belongs to an Ad type segment.
     */
    @Override
    public boolean isAdAt(long timelinePosition) {
        return hasAdAt(timelinePosition);
    }

    /**
     * @return List of segments on the timeline.
     */
    abstract List<TimelineSegment> getSegments();

    TimelineSource getSource() {
        return source;
    }

    @Override
    public void reset() {
    }

    /**
     * @return The type of Timeline implementation.
     * @see Timeline.TimelineType
     */
    @Override
    public Timeline.TimelineType getType() {
        return source.getTimelineType();
    }
}
