/*
 * Tracks single linear ads inside ad pods from playhead position changes. When one begins it emits
 * AD_STARTED and startLinear; when it ends it emits endLinear and AD_COMPLETED. Each event carries
 * the ad's id, title, primary data, end position and an insights payload. A start listener and an
 * end listener share linearActive, so each ad yields one start and one completion. The end
 * listener also stores the position just left in lastPosition, and emitAdCompletion uses it to
 * find the ad that was playing. A skipAd event completes the current ad at once, and content
 * resumption is announced when an ad in a mid-content break ends by crossing its end.
 */
package app.ads;

import app.ads.schedule.Ad;
import app.ads.schedule.AdBreak;
import app.ads.schedule.AdSchedule;
import app.timeline.Timeline;
import com.brightcove.player.event.AbstractComponent;
import com.brightcove.player.event.Emits;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.event.EventType;
import com.brightcove.player.event.ListensFor;
import com.brightcove.player.util.Objects;
import insights.MvpFragment;
import playback.PositionListener;
import util.TimeUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

@Emits(
        events = {EventType.AD_STARTED, EventType.AD_COMPLETED, "startLinear", "endLinear",
                EventType.WILL_RESUME_CONTENT}
)
@ListensFor(
        events = {"skipAd", EventType.SEEK_TO}
)
class LinearAdTracker extends AbstractComponent {
    // Set by the start listener after announcing an ad, and cleared by the end listener or by the
    // first SEEK_TO after a skip.
    private final AtomicBoolean linearActive = new AtomicBoolean(false);

    private final EventEmitter emitter;

    private final Timeline timeline;

    private final LinearStartListener startListener;

    private final LinearEndListener endListener;

    private MvpFragment insights;

    // Overwritten with the previous position on every end-listener tick, before any check. It
    // starts at 0, so a skip before any tick looks up the ad at position 0.
    private long lastPosition = 0;

    private LinearAdTracker(EventEmitter emitter, Timeline timeline) {
        super(emitter, LinearAdTracker.class);
        this.emitter = emitter;
        this.timeline = timeline;
        this.startListener = new LinearStartListener();
        this.endListener = new LinearEndListener();

        // After a skip the ad is completed; the linear state is cleared on the next seek.
        addListener("skipAd", new EventListener() {
            @Override
            public void processEvent(Event event) {
                emitAdCompletion();
                addOnceListener(EventType.SEEK_TO, seekEvent -> {
                    linearActive.set(false);
                });
            }
        });

    }

    static LinearAdTracker create(EventEmitter emitter, Timeline timeline) {
        Objects.requireNonNull(emitter, "EventEmitter cannot be null");
        Objects.requireNonNull(timeline, "Timeline cannot be null");
        return new LinearAdTracker(emitter, timeline);
    }

    LinearAdTracker setInsights(MvpFragment insights) {
        this.insights = insights;
        return this;
    }

    public LinearStartListener getStartListener() { return startListener; }

    public LinearEndListener getEndListener() {
        return endListener;
    }

    private boolean isLinearActive() {
        return linearActive.get();
    }

    // Only a linear ad at lastPosition completes; no ad or a non-linear one emits nothing.
    // insights.onAdComplete runs before both events and afterAdComplete after them. endLinear and
    // AD_COMPLETED receive the same map object.
    private void emitAdCompletion() {
        AdSchedule schedule = timeline.getAdPodAt(lastPosition);
        if (schedule != null) {
            Ad linear = schedule.getAdAt(lastPosition);
            if (linear != null && linear.isLinear()) {
                insights.onAdComplete();
                Map<String, Object> properties = buildAdEventMap(linear);
                properties.put("adInsights",
                        insights.buildAdInsights("ad_complete", schedule, linear));
                emitter.emit("endLinear", properties);
                emitter.emit(EventType.AD_COMPLETED, properties);
                insights.afterAdComplete();
            }
        }
    }

    private Map<String, Object> buildAdEventMap(Ad<?> linear) {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put(Event.AD_ID, linear.getId());
        properties.put(Event.AD_TITLE, linear.getTitle());
        properties.put("vastLinear", linear.getPrimaryData());
        // stitchedPosition is the ad's end time narrowed to int, and it is the same for start and
        // completion events.
        properties.put("stitchedPosition", (int) linear.getEndTime());
        return properties;
    }

    class LinearStartListener implements PositionListener {

        private LinearStartListener() {}

        @Override
        public void onPositionChanged(long previousPosition, long currentPosition) {
            // Example: an ad spanning 5000 to 20000, with previous 4000 and current 6000, crosses
            // the start while the flag is false, so the start is emitted and the flag set. A next
            // tick at 7000 emits nothing.
            if (shouldStartAd(previousPosition, currentPosition)) {
                emitAdStart(currentPosition);
                linearActive.set(true);
            }
        }

        private boolean shouldStartAd(long previousPosition, long currentPosition) {
            // isAdPlayingAt lets a seek that lands in the middle of a linear ad announce it even
            // though its start was not crossed.
            return (isAdStartCrossed(previousPosition, currentPosition) || isAdPlayingAt(currentPosition))
                    && !isLinearActive();
        }

        private void emitAdStart(long currentPosition) {
            AdSchedule schedule = timeline.getAdPodAt(currentPosition);
            if (schedule != null) {
                Ad linear = schedule.getAdAt(currentPosition);
                if (linear != null&& linear.isLinear()) {
                    // insights must already be set; onAdStart runs before the payload is built and
                    // before both events go out.
                    insights.onAdStart(schedule, linear);
                    Map<String, Object> properties = buildAdEventMap(linear);
                    properties.put("adInsights",
                            insights.buildAdInsights("ad_begin", schedule, linear));
                    emitter.emit(EventType.AD_STARTED, properties);
                    emitter.emit("startLinear", properties);
                }
            }
        }

        private boolean isAdStartCrossed(long previousPosition, long currentPosition) {
            // Looked up at the current position, so only the start of a linear ad being entered
            // counts.
            AdSchedule schedule = timeline.getAdPodAt(currentPosition);
            if (schedule != null) {
                Ad ad = schedule.getAdAt(currentPosition);
                if (ad != null&& ad.isLinear()) {
                    return TimeUtils.isCrossed(ad.getStartTime(), previousPosition, currentPosition);
                }
            }
            return false;
        }

        private boolean isAdPlayingAt(long currentPosition) {
            AdSchedule schedule = timeline.getAdPodAt(currentPosition);
            if (schedule != null) {
                Ad ad = schedule.getAdAt(currentPosition);
                // Requires both that the timeline reports an ad here and that the schedule's ad at
                // this position is linear.
                return timeline.isAdAt(currentPosition) && ad != null&& ad.isLinear();
            }
            return false;
        }
    }

    class LinearEndListener implements PositionListener {

        private LinearEndListener() {}

        @Override
        public void onPositionChanged(long previousPosition, long currentPosition) {
            // Recorded before the checks, so both this tick's completion and a later skipAd look
            // up the ad that was just left.
            lastPosition = previousPosition;
            if ((isAdCrossed(previousPosition, currentPosition) || isAdIdChanged(previousPosition, currentPosition)
                    || isAdEndReached(currentPosition)) && isLinearActive()) {
                emitAdCompletion();
                linearActive.set(false);

                // Content resumption is announced only when the ad was left by crossing rather
                // than by jumping to another linear ad, and when the pod's break is mid-content.
                // The two checks rerun with the same positions as above and give the same results.
                if (!isAdIdChanged(previousPosition, currentPosition)
                        && isAdCrossed(previousPosition, currentPosition)
                        && hasContentRemaining(previousPosition)) {
                    Map<String, Object> properties = new HashMap<>();
                    // The entry is stored with a null value, which HashMap accepts, so the key is
                    // present with nothing behind it.
                    properties.put("sendVideoResumed", null);
                    eventEmitter.emit(EventType.WILL_RESUME_CONTENT, properties);
                }
            }
        }

        private boolean isAdCrossed(long previousPosition, long currentPosition) {
            // Looked up at the previous position, the ad being left. It ends when its end time is
            // crossed or when the timeline stops reporting an ad at the current position.
            AdSchedule schedule = timeline.getAdPodAt(previousPosition);
            if (schedule != null) {
                Ad ad = schedule.getAdAt(previousPosition);
                return ad != null&& ad.isLinear()
                        && (TimeUtils.isCrossed(ad.getEndTime(), previousPosition,
                        currentPosition) || (timeline.isAdAt(previousPosition) && !timeline.isAdAt(currentPosition)));
            }
            return false;
        }

        /**
         * Compares start times, not ids. Example: back-to-back linear ads starting at 0 and 15000,
         * with previous 14000 and current 16000, differ, so the first completes. Both ads must be
         * linear.
         */
        private boolean isAdIdChanged(long previousPosition, long currentPosition) {
            AdSchedule previousSchedule = timeline.getAdPodAt(previousPosition);
            AdSchedule currentSchedule = timeline.getAdPodAt(currentPosition);
            if (previousSchedule != null && currentSchedule != null) {
                Ad previousAd = previousSchedule.getAdAt(previousPosition);
                Ad currentAd = currentSchedule.getAdAt(currentPosition);
                return previousAd != null && currentAd != null &&
                        previousAd.isLinear() && currentAd.isLinear()
                        && previousAd.getStartTime() != currentAd.getStartTime();
            }
            return false;
        }

        private boolean isAdEndReached(long currentPosition) {
            AdSchedule schedule = timeline.getAdPodAt(currentPosition);
            if (schedule != null) {
                Ad ad = schedule.getAdAt(currentPosition);
                // A tick on or past the end of the linear ad found at the current position ends it
                // without a crossing.
                return ad != null&& ad.isLinear() && currentPosition >= ad.getEndTime();
            }
            return false;
        }

        private boolean hasContentRemaining(long previousPosition) {
            AdSchedule pod = timeline.getAdPodAt(previousPosition);
            if (pod != null) {
                // Uses the break at the pod's first break start. Example with content duration
                // 1800000: a start of 0 gives false, 600000 gives true, and 1800000 gives false.
                // No break or no pod also gives false.
                AdBreak breake = pod.getBreakAt(pod.getFirstBreakStart());
                if (breake != null) {
                    if (breake.getStartTime() <= 0L) {
                        return false;
                    } else {
                        return breake.getStartTime() < timeline.getContentDuration();
                    }
                }
            }
            return false;
        }
    }

}
