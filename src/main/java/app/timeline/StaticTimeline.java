/*
 * Timeline built once, in the constructor, from the source's VMAP. It reads the content and
 * payload lengths, sorts the ad breaks by start time, and walks them in order. Each gap of content
 * before a break becomes a placeholder content segment, and breaks that share a content position
 * go into one ad segment. Two scales are tracked: the content position, and the timeline position,
 * which also counts ad playback already passed. After construction the deque never changes, and
 * addAdPod, updateSegment and reset keep the inherited no-op behaviour.
 */
package app.timeline;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import ads.vast.VMap;
import app.ads.schedule.AdBreak;
import app.ads.schedule.AdBreakFactory;
import app.ads.schedule.AdSchedule;
import app.ads.xml.AdMediaFile;
import app.timeline.segment.AdSegment;
import app.timeline.segment.ContentSegment;
import app.timeline.segment.TimelineSegment;
import app.timeline.source.TimelineSource;

class StaticTimeline extends BaseTimeline {
    private Deque<TimelineSegment> segments = new ArrayDeque<>();
    private long contentDuration;
    private long totalDuration;

    /**
     * Creates an instance of {@link StaticTimeline}.
     */
    StaticTimeline(TimelineSource timelineSource) throws Exception {
        super(timelineSource);
        loadSegments();
    }

    private void appendCue(AdBreak adBreak, long startMs) {
        boolean adAppended = false;

        // Only the last segment is checked. Only when it is an ad segment whose content start
        // equals startMs does the break join that segment's pod instead of opening a new segment.
        TimelineSegment lastSegment = segments.peekLast();
        if (lastSegment != null && lastSegment.isAd()) {
            // also check start time of last segment
            long lastSegmentStart = lastSegment.getContentStart();
            if (lastSegmentStart == startMs) {
                AdSchedule sched = lastSegment.getAdPod();
                sched.addBreak(adBreak);
                adAppended = true;
            }
        }

        // create new ad schedule
        if (!adAppended) {
            // Otherwise a new pod starting at startMs gets its own ad segment, placed after any
            // placeholder that was just appended.
            AdSchedule adSchedule = AdSchedule.of(startMs);
            adSchedule.addBreak(adBreak);

            TimelineSegment segment = new AdSegment(adSchedule);
            segments.add(segment);
        }
    }

    private void addPlaceholderSegment(long duration, long startTimelineTime, long startContentTime) {
        ContentSegment placeholder = ContentSegment.create(duration, startTimelineTime, startContentTime);
        segments.addLast(placeholder);
    }

    private List<Long> collectContentStarts() {
        final Set<Long> starts = new TreeSet<>();

        for(final TimelineSegment segment : segments) {
            if(segment.isAd()) {
                final long contentPos = segment.getContentStart();
                // Zero and positions at or beyond the content duration are left out. The TreeSet
                // drops duplicates and returns the starts in ascending order.
                if(contentPos != 0 && contentPos < getContentDuration()) {
                    starts.add(segment.getContentStart());
                }
            }
        }

        return new ArrayList<>(starts);
    }

    private void loadSegments() throws Exception {
        final VMap vmap = this.getSource().getVmap();
        final AdMediaFile media = vmap.getExtensions().getBrightcove();
        // take the durations from the media file
        contentDuration = media.getContentLength() / 1000;
        totalDuration = media.getPayloadLength() / 1000;

        // sort the ad breaks by start time
        List<ads.vast.AdBreak> adBreaks = vmap.getAdBreaks();
        // The walk below assumes that each break starts no earlier than the previous one, so the
        // list is sorted in place first.
        Collections.sort(adBreaks, new StartTimeComparator());

        long accumulatedDuration = 0;
        // Running sum of ad durations already placed. Subtracting it from a break's start gives
        // that break's content position.
        long adPlaybackMs = 0;
        for (final ads.vast.AdBreak adBreak : adBreaks) {
            // ads
            // content duration calculation with ads
            final long contentDuration = this.contentDuration;
            final long totalDuration = this.totalDuration;

            AdBreakFactory factory = new AdBreakFactory(contentDuration, totalDuration);
            AdBreak abreak = AdBreak.resolve(adPlaybackMs, adBreak, factory);
            // For example, after one earlier ad of 15000, a break starting at 75000 gives diff
            // 60000.
            long diff = abreak.getStartTime() - adPlaybackMs;

            // content between the previous ads and this break
            // gets its own content segment
            if (diff > accumulatedDuration) {
                final long gap = diff - accumulatedDuration;
                addPlaceholderSegment(gap, accumulatedDuration + adPlaybackMs, accumulatedDuration);
                accumulatedDuration += gap;
            }

            appendCue(abreak, diff);
            // The ad duration is added only after appendCue, so the cue's position counts only the
            // ads before it.
            adPlaybackMs += abreak.getDuration();
        }

        // check if there is a segment left.
        long contentPlayback = this.contentDuration;
        // Content after the last break, or all of the content when there are no breaks, becomes a
        // trailing placeholder. For example, a contentDuration of 120 with 90 already placed adds
        // 30.
        if (accumulatedDuration < contentPlayback) {
            // add missing content segment (after combining ads)
            final long trailingPlaceholderLength = contentPlayback - accumulatedDuration;
            addPlaceholderSegment(trailingPlaceholderLength, accumulatedDuration + adPlaybackMs, accumulatedDuration);
        }
    }

    @Override
    public long getContentDuration() {
        return contentDuration;
    }

    @Override
    public List<Long> getContentStarts() {
        return collectContentStarts();
    }

    @Override
    public boolean isAdAt(final long contentPosition) {
        // super
        return super.isAdAt(contentPosition);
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
     * Sorts by ascending start time. Because Collections.sort is stable, breaks with equal starts
     * keep their VMAP order.
     */
    private class StartTimeComparator implements Comparator<ads.vast.AdBreak> {
        @Override
        public int compare(ads.vast.AdBreak lhs, ads.vast.AdBreak rhs) {
            long lhsStartTime = lhs.getStartTime();
            long rhsStartTime = rhs.getStartTime();
            if (lhsStartTime < rhsStartTime) {
                return -1;
            } else if (lhsStartTime > rhsStartTime) {
                return 1;
            } else {
                return 0;
            }
        }
    }
}
