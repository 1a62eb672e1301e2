package app.timeline.segment;

import app.ads.schedule.AdSchedule;

/**
 * An ad pod on the timeline. Its start and length follow the pod's breaks, so breaks added to the
 * pod later are counted; its content start is the pod's start time.
 */
public class AdSegment extends TimelineSegment {
    private AdSchedule adPod;
    private final boolean dynamic;

    public AdSegment(AdSchedule adPod) {
        this(adPod, false);
    }

    public AdSegment(AdSchedule adPod, boolean dynamic) {
        this.adPod = adPod;
        this.dynamic = dynamic;
        setContentStart(adPod.getStartTime());
    }

    public boolean isDynamic() {
        return dynamic;
    }

    @Override
    public boolean isAd() {
        return true;
    }

    @Override
    public long getTimelineStart() {
        return adPod.isEmpty() ? super.getTimelineStart() : adPod.getFirstBreakStart();
    }

    @Override
    public long getDuration() {
        return adPod.isEmpty() ? super.getDuration() : adPod.getDuration();
    }

    @Override
    public AdSchedule getAdPod() {
        return adPod;
    }

    @Override
    public void setAdPod(AdSchedule adPod) {
        this.adPod = adPod;
    }
}
