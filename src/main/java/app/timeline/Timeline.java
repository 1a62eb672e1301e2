/*
 * Contract for mapping between a playback timeline that interleaves ad pods with content and the
 * content's own positions. TimelineFactory picks the static or dynamic form, and only the dynamic
 * form grows through updateSegment and addAdPod.
 */
package app.timeline;

import java.util.List;

import app.ads.schedule.AdSchedule;
import app.timeline.segment.TimelineSegment;

public interface Timeline {
    /**
     * Describes the type of Timeline - static vs. dynamic
     */
    enum TimelineType {
        STATIC, DYNAMIC
    }

    void updateSegment(long start, long end);

    TimelineSegment getSegmentAt(long position);

    List<AdSchedule> getAdPods();

    void addAdPod(AdSchedule adPod);

    long getContentDuration();

    List<Long> getContentStarts();

    long getContentPosition(long position);

    TimelineType getType();

    long getAdOffset(long position);

    long getTimelinePosition(long contentPosition);

    boolean isAdAt(long contentPosition);


    AdSchedule getAdPodAt(long position);

    long getTotalDuration();

    void reset();
}
