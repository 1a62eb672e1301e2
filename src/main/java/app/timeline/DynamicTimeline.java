/*
 * Timeline built step by step during playback. It starts with one default content segment.
 * updateSegment has SegmentMerger extend the last segment or append content after an ad. addAdPod
 * either merges the pod into an overlapping ad segment or splits content around it. Segments sit
 * in a deque in append order, and the cached content and total durations are recomputed by summing
 * every segment. reset restores the single default segment.
 */
package app.timeline;

import com.brightcove.player.data.Optional;
import com.brightcove.player.util.Objects;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import app.ads.schedule.AdSchedule;
import app.timeline.segment.ContentSegment;
import app.timeline.segment.TimelineSegment;
import app.timeline.source.TimelineSource;

class DynamicTimeline extends BaseTimeline {
    private Deque<TimelineSegment> segments = new ArrayDeque<>();
    /**
     * Both durations stay 0 until the first recalculation. SegmentMerger reads a total of 0 as
     * nothing played yet and then moves the default segment's start to the first reported
     * position.
     */
    private long contentDuration;
    private long totalDuration;
    private SegmentMerger segmentMerger;

    /**
     * Creates an instance of {@link DynamicTimeline}.
     */
    DynamicTimeline(final TimelineSource timelineSource) {
        super(timelineSource);
        // default segment
        final TimelineSegment defaultSegment = ContentSegment.createDefault();
        segments.add(defaultSegment);
        segmentMerger = new SegmentMerger();
    }

    private Optional<TimelineSegment> findOverlappingAdSegment(final Deque<TimelineSegment> segments, final AdSchedule pod) {
        // overlaps
        final long earliestAdStart = pod.getFirstBreakStart();
        final long latestAdEnd = pod.getLastBreakEnd();

        TimelineSegment found = null;

        for (final TimelineSegment segment : segments) {
            if (segment.isAd()) {
                final long start = segment.getTimelineStart();
                final long end = start + segment.getDuration();

                // Ends are inclusive. For example, an ad segment starting at 10000 and lasting
                // 5000 matches a pod whose first break starts at 15000. A pod that starts before
                // the segment and ends after it matches neither test.
                final boolean firstBreakStartFallsBetween = earliestAdStart >= start && earliestAdStart <= end;
                final boolean lastBreakEndFallsBetween = latestAdEnd >= start && latestAdEnd <= end;
                final boolean isInBetween = firstBreakStartFallsBetween || lastBreakEndFallsBetween;

                if (isInBetween) {
                    found = segment;
                    break;
                }
            }
        }

        return new Optional<>(found);
    }

    private void recalculateDurations() {
        contentDuration = 0;
        totalDuration = 0;

        // recalculate every time
        for (final TimelineSegment segment : segments) {
            if (!segment.isAd()) {
                contentDuration += segment.getDuration();
            }

            // Ad segments add only to the total. For example, 30000 of content plus a 15000 ad
            // gives contentDuration 30000 and totalDuration 45000.
            totalDuration += segment.getDuration();
        }
    }

    @Override
    public void updateSegment(long startTimelinePosition, long endTimelinePosition) {
        // Only the most recently appended segment is extended, so positions are expected to arrive
        // in playback order.
        final TimelineSegment lastSegment = segments.getLast();

        segmentMerger.extendSegment(this, lastSegment, startTimelinePosition, endTimelinePosition);
        recalculateDurations();
    }

    @Override
    public void addAdPod(AdSchedule adPod) {
        Objects.requireNonNull(adPod, "AdPod must not be null");

        // ad occurrence
        // overlapping check
        final Optional<TimelineSegment> overlappingSegment = findOverlappingAdSegment(segments, adPod);
        // On this path only the breaks inside an existing ad segment change, and the cached
        // durations are not recomputed, unlike the split branch.
        if (overlappingSegment.isPresent() && overlappingSegment.get().isAd()) {
            // merge 2 ad pods
            segmentMerger.mergeIntoSegment(overlappingSegment.get(), adPod);
        } else {
            // ad can't be insert into the existing pod at this point
            segmentMerger.splitSegment(this, adPod);
            recalculateDurations();
        }
    }

    @Override
    public void reset() {
        // wipe the previous data
        segments.clear();
        // default segment
        final TimelineSegment defaultSegment = ContentSegment.createDefault();
        segments.add(defaultSegment);

        // Without this step, the cached durations would still describe the cleared segments.
        recalculateDurations();
    }

    @Override
    public long getContentDuration() {
        return contentDuration;
    }

    @Override
    public List<Long> getContentStarts() {
        // A dynamic timeline reports no content start positions; the list is always empty.
        return new ArrayList<>();
    }

    @Override
    public long getTotalDuration() {
        return totalDuration;
    }

    @Override
    List<TimelineSegment> getSegments() {
        return new ArrayList<>(segments);
    }

    /**
     * Adds the given Segment to the end of the list.
     *
     * @param segment
     */
    void addSegment(TimelineSegment segment) {
        // Appends without reordering or updating the cached durations; the callers in this package
        // follow up with recalculateDurations.
        segments.add(segment);
    }
}
