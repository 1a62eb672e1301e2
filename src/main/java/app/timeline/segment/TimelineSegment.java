package app.timeline.segment;

import app.ads.schedule.AdSchedule;

/**
 * One stretch of the playback timeline: content or an ad pod. Positions are in milliseconds.
 */
public abstract class TimelineSegment {
    private long timelineStart;
    private long contentStart;
    private long duration;

    public abstract boolean isAd();

    public long getTimelineStart() {
        return timelineStart;
    }

    public void setTimelineStart(long timelineStart) {
        this.timelineStart = timelineStart;
    }

    public long getContentStart() {
        return contentStart;
    }

    public void setContentStart(long contentStart) {
        this.contentStart = contentStart;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /** The ad pod of an ad segment; null for content. */
    public AdSchedule getAdPod() {
        return null;
    }

    public void setAdPod(AdSchedule adPod) {
    }
}
