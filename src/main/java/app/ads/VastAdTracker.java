/*
 * Emits startAd and endAd around each ad in an ad pod as the playhead moves, carrying the ad's
 * custom data. For ads with creatives it also emits startCompanion and endCompanion, carrying the
 * first creative's data and the ad. No linearity filter is applied, so any ad the schedule returns
 * at a position qualifies. The listeners share adActive: start fires only while it is false and
 * sets it, and end fires only while it is true and clears it. startAd is emitted before
 * startCompanion, and endCompanion before endAd.
 */
package app.ads;

import app.ads.schedule.Ad;
import app.ads.schedule.AdSchedule;
import app.timeline.Timeline;
import com.brightcove.player.event.AbstractComponent;
import com.brightcove.player.event.Emits;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.ListensFor;
import com.brightcove.player.util.Objects;
import playback.PositionListener;
import util.TimeUtils;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

@Emits(
        events = {"startAd", "endAd"}
)
@ListensFor(
        events = {}
)

class VastAdTracker extends AbstractComponent {
    private final EventEmitter emitter;

    private final Timeline timeline;

    private final VastStartListener startListener;

    private final VastEndListener endListener;

    // The only state the two listeners share; without it, every tick inside an ad would emit
    // startAd again.
    private AtomicBoolean adActive = new AtomicBoolean(false);

    private VastAdTracker(EventEmitter emitter, Timeline timeline) {
        super(emitter, VastAdTracker.class);
        this.emitter = emitter;
        this.timeline = timeline;
        this.startListener = new VastStartListener();
        this.endListener = new VastEndListener();
    }

    static VastAdTracker create(EventEmitter emitter, Timeline timeline) {
        Objects.requireNonNull(emitter, "EventEmitter cannot be null");
        Objects.requireNonNull(timeline, "Timeline cannot be null");
        return new VastAdTracker(emitter, timeline);
    }

    public PositionListener getEndListener() {
        return endListener;
    }

    public PositionListener getStartListener() { return startListener; }

    private boolean isAdActive() {
        return adActive.get();
    }

    private class VastStartListener implements PositionListener {

        @Override
        public void onPositionChanged(long previousPosition, long currentPosition) {
            // A null result means either no ad qualifies or one is already active; nothing is
            // emitted then.
            Ad ad = findStartingAd(previousPosition, currentPosition);
            if (ad != null) {
                HashMap<String, Object> properties = new HashMap<>();
                properties.put("vastAd", ad.getCustomData());
                emitter.emit("startAd", properties);
                if (ad.hasCreatives()) {
                    HashMap<String, Object> companionProperties = new HashMap<>();
                    companionProperties.put("vastCompanion", ad.getFirstCreativeData());
                    companionProperties.put("ssaiAd", ad);
                    emitter.emit("startCompanion", companionProperties);
                }
                adActive.set(true);
            }
        }

        private Ad findStartingAd(long previousPosition, long currentPosition) {
            // Takes the first non-null of the two lookups, preferring an ad whose start was just
            // crossed over one found playing at the current position.
            Ad ad = Objects.firstNonNull(findStartCrossedAd(previousPosition, currentPosition),
                    findPlayingAd(currentPosition));
            if (ad != null && !isAdActive()) {
                return ad;
            }
            return null;
        }

        private Ad findStartCrossedAd(long previousPosition, long currentPosition) {
            AdSchedule schedule = timeline.getAdPodAt(currentPosition);
            if (schedule != null) {
                Ad ad = schedule.getAdAt(currentPosition);
                // Example: an ad starting at 10000, with previous 9500 and current 10200, is
                // returned because its start lies between the two ticks.
                if (ad != null && TimeUtils.isCrossed(ad.getStartTime(), previousPosition, currentPosition)) {
                    return ad;
                }
            }
            return null;
        }

        private Ad findPlayingAd(long currentPosition) {
            // The timeline must report an ad at this position before the schedule is asked, so a
            // seek landing mid-ad still starts it.
            if (timeline.isAdAt(currentPosition)) {
                AdSchedule schedule = timeline.getAdPodAt(currentPosition);
                return schedule != null ? schedule.getAdAt(currentPosition) : null;
            }
            return null;
        }
    }

    private class VastEndListener implements PositionListener {
        @Override
        public void onPositionChanged(long previousPosition, long currentPosition) {
            Ad ad = findEndingAd(previousPosition, currentPosition);
            if (ad != null) {
                if (ad.hasCreatives()) {
                    HashMap<String, Object> properties = new HashMap<>();
                    properties.put("vastCompanion", ad.getFirstCreativeData());
                    properties.put("ssaiAd", ad);
                    emitter.emit("endCompanion", properties);
                }
                HashMap<String, Object> properties = new HashMap<>();
                properties.put("vastAd", ad.getCustomData());
                emitter.emit("endAd", properties);
                adActive.set(false);
            }
        }

        private Ad findEndingAd(long previousPosition, long currentPosition) {
            Ad ad =
                    Objects.firstNonNull(findCrossedAd(previousPosition, currentPosition), findChangedAd(previousPosition, currentPosition),
                            findEndedAd(previousPosition, currentPosition));
            if (ad != null && isAdActive()) {
                return ad;
            }
            return null;
        }

        private Ad findCrossedAd(long previousPosition, long currentPosition) {
            // Looked up at the previous position, so the ad returned is the one being left.
            AdSchedule schedule = timeline.getAdPodAt(previousPosition);
            if (schedule != null) {
                Ad ad = schedule.getAdAt(previousPosition);
                if (ad != null
                        && (TimeUtils.isCrossed(ad.getEndTime(), previousPosition,
                        currentPosition) || (timeline.isAdAt(previousPosition) && !timeline.isAdAt(currentPosition)))) {
                    return ad;
                }
            }
            return null;
        }

        private Ad findChangedAd(long previousPosition, long currentPosition) {
            AdSchedule previousSchedule = timeline.getAdPodAt(previousPosition);
            AdSchedule currentSchedule = timeline.getAdPodAt(currentPosition);
            if (previousSchedule != null && currentSchedule != null) {
                Ad previousAd = previousSchedule.getAdAt(previousPosition);
                Ad currentAd = currentSchedule.getAdAt(currentPosition);
                // Returns the previous ad, so the end events describe the ad left. Example: ads
                // starting at 0 and 15000, with previous 14000 and current 16000, return the first
                // ad.
                if (previousAd != null && currentAd != null && previousAd.getStartTime() != currentAd.getStartTime()) {
                    return previousAd;
                }
            }
            return null;
        }

        private Ad findEndedAd(long previousPosition, long currentPosition) {
            AdSchedule previousSchedule = timeline.getAdPodAt(previousPosition);
            AdSchedule currentSchedule = timeline.getAdPodAt(currentPosition);
            if (previousSchedule != null && currentSchedule != null) {
                Ad previousAd = previousSchedule.getAdAt(previousPosition);
                Ad currentAd = currentSchedule.getAdAt(currentPosition);
                // The end-time test uses the ad at the current position, but the ad returned is
                // the one at the previous position.
                if (previousAd != null && currentAd != null && currentPosition >= currentAd.getEndTime()) {
                    return previousAd;
                }
            }
            return null;
        }
    }

}
