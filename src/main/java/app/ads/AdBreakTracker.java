/*
 * Turns playhead position changes into ad-break boundary events, using a timeline that maps
 * positions to ad pods and their breaks. The start listener emits startAdBreak, and before it
 * emits adBreakStarted with pod details when the position enters a pod's first break. The end
 * listener emits endAdBreak. Both listeners are exposed for an outside position source to call.
 * They share the inAdBreak flag, which the start side sets and the end side clears, so each break
 * gives one start and one end however many ticks land inside it. setInsights must be called before
 * a pod's first break is reached, because that payload calls into insights.
 */
package app.ads;

import app.ads.schedule.AdBreak;
import app.ads.schedule.AdSchedule;
import app.timeline.Timeline;
import com.brightcove.player.event.AbstractComponent;
import com.brightcove.player.event.Emits;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.ListensFor;
import com.brightcove.player.util.Objects;
import insights.MvpFragment;
import playback.PositionListener;
import util.TimeUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

@Emits(
        events = {"startAdBreak", "endAdBreak", "adBreakStarted"}
)
@ListensFor(
        events = {}
)
class AdBreakTracker extends AbstractComponent {
    // True from an emitted startAdBreak until the matching endAdBreak. It is the only link between
    // the two listeners, and AtomicBoolean keeps writes from either one visible to the other
    // across threads.
    private final AtomicBoolean inAdBreak = new AtomicBoolean(false);

    private final EventEmitter emitter;

    private final Timeline timeline;

    private final AdBreakStartListener startListener;

    private final AdBreakEndListener endListener;

    private MvpFragment insights;

    private AdBreakTracker(EventEmitter emitter, Timeline timeline) {
        super(emitter, AdBreakTracker.class);
        this.emitter = emitter;
        this.timeline = timeline;
        this.startListener = new AdBreakStartListener();
        this.endListener = new AdBreakEndListener();
    }

    // Rejects a null emitter or timeline up front, so the listeners dereference both fields
    // without their own checks.
    static AdBreakTracker create(EventEmitter emitter, Timeline timeline) {
        Objects.requireNonNull(emitter, "EventEmitter cannot be null");
        Objects.requireNonNull(timeline, "Timeline cannot be null");
        return new AdBreakTracker(emitter, timeline);
    }

    AdBreakTracker setInsights(MvpFragment insights) {
        this.insights = insights;
        return this;
    }

    public PositionListener getEndListener() {
        return endListener;
    }

    public PositionListener getStartListener() { return startListener; }

    private boolean isInAdBreak() {
        return inAdBreak.get();
    }

    private class AdBreakStartListener implements PositionListener {
        @Override
        public void onPositionChanged(long previousPosition, long currentPosition) {
            // Passes only while no break is active. Example: a break starting at 10000 and ticks
            // 9000 then 10500 trigger once; a following tick at 11000 is ignored because inAdBreak
            // is by then true.
            if (shouldStartBreak(previousPosition, currentPosition)) {
                // adBreakStarted is emitted before startAdBreak, so listeners get the pod details
                // first, and only when the break entered is the pod's first.
                if (isFirstBreakAt(currentPosition)) {
                    emitAdBreakStarted(currentPosition);
                }

                emitter.emit("startAdBreak");
                // Without this, every later tick inside the same break would pass shouldStartBreak
                // again and re-emit startAdBreak.
                inAdBreak.set(true);
            }
        }

        private void emitAdBreakStarted(long position) {
            AdSchedule pod = timeline.getAdPodAt(position);

            Map<String, Object> properties = new HashMap<>();
            // Duration goes out twice, as an int under the standard Event key (a narrowing cast of
            // the long) and as a long under durationLong. The playhead is reported as 0, the start
            // of the pod.
            properties.put(Event.DURATION, (int) pod.getDuration());
            properties.put("durationLong", pod.getDuration());
            properties.put(Event.PLAYHEAD_POSITION, 0);
            properties.put("playheadPositionLong", 0L);
            properties.put("stitchedPosition", (int) pod.getFirstBreakStart());
            properties.put("adPod", pod);
            // insights is dereferenced here, so it must have been set by setInsights before this
            // point.
            properties.put("adInsights", insights.buildAdPodInsights("ad_mode_begin", pod));

            emitter.emit("adBreakStarted", properties);
        }

        private boolean isFirstBreakAt(long currentPosition) {
            AdSchedule schedule = timeline.getAdPodAt(currentPosition);
            if (schedule != null) {
                // The breaks are copied to an array only to reach the first one. The test is by
                // reference, so it holds only when getBreakAt returns the very object listed
                // first; an empty list gives false.
                AdBreak[] adBreak = schedule.getBreaks().toArray(new AdBreak[0]);
                AdBreak currentBreak = schedule.getBreakAt(currentPosition);
                return adBreak.length > 0 && adBreak[0] == currentBreak;
            }
            return false;
        }

        private boolean shouldStartBreak(long previousPosition, long currentPosition) {
            // Either the break start was stepped over between two ticks, or the position already
            // sits inside an ad, which covers a seek that lands mid-break without crossing its
            // start.
            return (isBreakStartCrossed(previousPosition, currentPosition) || isAdPlayingAt(currentPosition))
                    && !isInAdBreak();
        }

        private boolean isBreakStartCrossed(long previousPosition, long currentPosition) {
            // Looked up at the current position, so the crossing tested is the start of the break
            // being entered.
            AdSchedule schedule = timeline.getAdPodAt(currentPosition);
            if (schedule != null) {
                AdBreak adBreak = schedule.getBreakAt(currentPosition);
                if (adBreak != null) {
                    return TimeUtils.isCrossed(adBreak.getStartTime(), previousPosition, currentPosition);
                }
            }
            return false;
        }

        private boolean isAdPlayingAt(long position) {
            return timeline.isAdAt(position);
        }
    }

    private class AdBreakEndListener implements PositionListener {
        @Override
        public void onPositionChanged(long previousPosition, long currentPosition) {
            if (shouldEndBreak(previousPosition, currentPosition)) {
                emitter.emit("endAdBreak");
                inAdBreak.set(false);
            }
        }

        private boolean shouldEndBreak(long previousPosition, long currentPosition) {
            // Any one of three endings is enough, always gated on an active break: leaving the
            // break past its end, jumping straight into a different break, or sitting on or after
            // its end time.
            return (isBreakCrossed(previousPosition, currentPosition)
                    || isBreakChanged(previousPosition, currentPosition)
                    || isBreakEnded(currentPosition))
                    &&
                    isInAdBreak();
        }

        private boolean isBreakChanged(long previousPosition, long currentPosition) {
            // Example: breaks starting at 0 and 30000, with previous 29000 and current 31000, give
            // start times 0 and 30000, which differ, so the first break ends. Both positions must
            // lie in a pod; moving from a break into content is left to isBreakCrossed.
            AdSchedule previousSchedule = timeline.getAdPodAt(previousPosition);
            AdSchedule currentSchedule = timeline.getAdPodAt(currentPosition);
            if (previousSchedule != null && currentSchedule != null) {
                AdBreak previousBreak = previousSchedule.getBreakAt(previousPosition);
                AdBreak currentBreak = currentSchedule.getBreakAt(currentPosition);
                return previousBreak != null
                        && currentBreak != null
                        && previousBreak.getStartTime() != currentBreak.getStartTime();
            }
            return false;
        }

        private boolean isBreakCrossed(long previousPosition, long currentPosition) {
            // Looked up at the previous position, the break being left. It ends when its end time
            // is crossed, or when the timeline reports an ad before and none now, as after a seek
            // from inside an ad into content.
            AdSchedule schedule = timeline.getAdPodAt(previousPosition);
            if (schedule != null) {
                AdBreak adBreak = schedule.getBreakAt(previousPosition);
                return adBreak != null &&
                        (TimeUtils.isCrossed(adBreak.getEndTime(), previousPosition, currentPosition)
                                || (timeline.isAdAt(previousPosition) && !timeline.isAdAt(currentPosition)));
            }
            return false;
        }

        private boolean isBreakEnded(long currentPosition) {
            AdSchedule schedule = timeline.getAdPodAt(currentPosition);
            if (schedule != null) {
                AdBreak adBreak = schedule.getBreakAt(currentPosition);
                // Catches a tick that lands on or past the end of the break found at the current
                // position without a crossing being reported.
                return adBreak != null && currentPosition >= adBreak.getEndTime();
            }
            return false;
        }
    }
}
