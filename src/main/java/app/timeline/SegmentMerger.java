package app.timeline;

import com.brightcove.player.data.Optional;

import java.util.Collection;
import java.util.Iterator;

import app.ads.schedule.AdBreak;
import app.ads.schedule.AdSchedule;
import app.timeline.segment.AdSegment;
import app.timeline.segment.ContentSegment;
import app.timeline.segment.TimelineSegment;

/**
 * Collaborator of {@link DynamicTimeline}. Responsible for managing the list
 * of created {@link TimelineSegment}s when new data is handed via the
 * {@link DynamicTimeline#updateSegment(long, long)} or
 * {@link DynamicTimeline#addAdPod(AdSchedule)} methods.
 */
final class SegmentMerger {

    private Merger<AdSchedule> podMerger = new PodMerger();

    private boolean hasSameCueCount(final AdBreak break1, final AdBreak break2) {
        final int count1 = break1.getAds().size();
        final int count2 = break2.getAds().size();
        return count1 == count2;
    }

    /**
     * Compares getDuration() values after dividing by 1000 and rounding. For example, 14600 and
     * 15400 both give 15 and match, while 15500 gives 16.
     */
    private boolean hasSameDuration(final AdBreak break1, final AdBreak break2) {
        final long duration1 = break1.getDuration();
        final long duration2 = break2.getDuration();
        return Math.round(duration1 / 1000f) == Math.round(duration2 / 1000f);
    }

    /**
     * Compares getStartTime() values with the same divide-by-1000 rounding.
     */
    private boolean hasSameStartTime(final AdBreak break1, final AdBreak break2) {
        final long startTime1 = break1.getStartTime();
        final long startTime2 = break2.getStartTime();
        return Math.round(startTime1 / 1000f) == Math.round(startTime2 / 1000f);
    }

    /**
     * If no segment is found at the pod start, nothing changes. Otherwise that segment is cut at
     * the pod start, then an ad segment is appended, then the remaining content if the pod ends
     * before the old segment end. Example: segment 0..60000, pod 20000..35000 gives content
     * 0..20000, the ad, then content at 35000 lasting 25000. New segments go after all existing
     * ones, so order holds only when the split segment is the last.
     */
    void splitSegment(final DynamicTimeline timeline, final AdSchedule newAdPod) {
        // no overlapping, split the segment into 2 parts
        // new content segment and the advert segment
        final long adPodStart = newAdPod.getFirstBreakStart();
        final TimelineSegment segment = timeline.getSegmentAt(adPodStart);

        if (segment == null) {
            return;
        }

        final long segmentEnd = segment.getTimelineStart() + segment.getDuration();
        final long newEnd = adPodStart - segment.getTimelineStart();
        // split the content
        segment.setDuration(newEnd);
        // add ad segment
        final TimelineSegment ad = new AdSegment(newAdPod, true);
        timeline.addSegment(ad);

        // split the content segment from end of ad segment till end content segment
        final long newDuration = segmentEnd - newAdPod.getLastBreakEnd();
        if (newAdPod.getLastBreakEnd() < segmentEnd) {
            final ContentSegment contentPart = ContentSegment.createDefault();
            contentPart.setContentStart(newAdPod.getStartTime());
            contentPart.setTimelineStart(newAdPod.getLastBreakEnd());
            contentPart.setDuration(newDuration);
            timeline.addSegment(contentPart);
        }
    }

    /**
     * Equal only with the same break count, and with each pair of breaks, in iteration order,
     * matching cue count and both rounded times. Two empty schedules count as equal.
     */
    boolean hasSameAds(final AdSchedule pod1, final AdSchedule pod2) {
        Collection<AdBreak> adBreaks1 = pod1.getBreaks();
        Collection<AdBreak> adBreaks2 = pod2.getBreaks();


        if (adBreaks1.size() == adBreaks2.size()) {
            Iterator<AdBreak> it1 = adBreaks1.iterator();
            Iterator<AdBreak> it2 = adBreaks2.iterator();

            // check each break of the 1st ad schedule
            while (it1.hasNext()) {
                AdBreak pod1Break = it1.next();
                AdBreak pod2Break = it2.next();

                // if the current breaks differ -
                // they are not the same
                if (!this.hasSameCueCount(pod1Break, pod2Break) || !this.hasSameDuration(pod1Break, pod2Break) || !this.hasSameStartTime(pod1Break, pod2Break)) {
                    return false;
                }
            }
            // if it goes here then the ad schedules are equal
            return true;
        }

        return false;
    }

    /**
     * Non-ad segments and differing schedules are left untouched. The pod is replaced only when
     * the merger reports a change.
     */
    void mergeIntoSegment(TimelineSegment adSegment, AdSchedule newPod) {
        if (adSegment.isAd()) {
            // don't merge if the ad configs are different
            AdSchedule oldPod = adSegment.getAdPod();
            if (!hasSameAds(oldPod, newPod)) {
                return;
            }

            Optional<AdSchedule> adSchedule = podMerger.merge(oldPod, newPod);
            if (adSchedule.isPresent()) {
                adSegment.setAdPod(adSchedule.get());
            }
        }
    }

    /**
     * An ad at the end gets a following content segment only when the new end passes the ad's end.
     * Its content start copies the ad's, since content resumes where it paused. For content, the
     * duration is computed from the start before the first-update block moves it.
     */
    void extendSegment(DynamicTimeline dynamicTimeline, TimelineSegment currentSegment,
                       long startTimelinePosition, long endTimelinePosition) {

        if (currentSegment.isAd()) {
            // there is an ad playback happening atm -
            // create new segment
            long segmentEnd = currentSegment.getTimelineStart() + currentSegment.getDuration();
            // if there is a gap from the last event on the ad segment
            // then handle it as if the content data comes.
            // It doesn't affect existing ad breaks as all ads are handled
            // in the addAdPod method.
            if (endTimelinePosition > segmentEnd) {
                ContentSegment adjacentSegment = ContentSegment.createDefault();
                adjacentSegment.setTimelineStart(segmentEnd);
                adjacentSegment.setDuration(endTimelinePosition - segmentEnd);
                // content position
                adjacentSegment.setContentStart(currentSegment.getContentStart());
                dynamicTimeline.addSegment(adjacentSegment);
            }
        } else {
            // content segment:
            // update segment duration
            // we can just increase
            long duration = endTimelinePosition - currentSegment.getTimelineStart();

            // content start position
            if (dynamicTimeline.getTotalDuration() == 0) {
                // nothing has been played yet - update the
                // content start time
                currentSegment.setTimelineStart(startTimelinePosition);
                currentSegment.setContentStart(startTimelinePosition);
            }
            currentSegment.setDuration(duration);
        }
    }
}
