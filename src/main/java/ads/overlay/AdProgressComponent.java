/*
 * Rewrites player timing events so that progress and duration account for ad time, using
 * AdPlaybackController for the current, total and progress-bar values. Each listener changes the
 * incoming event's properties in place and writes both an int and a long copy of every value.
 * Progress events always gain duration and position fields. While an ad plays they are stopped,
 * their default handling is prevented, and they are re-emitted as adProgress with the ad id and
 * title. The max position is reduced by the ad time still ahead, summed over the timeline's ad
 * pods.
 */
package ads.overlay;

import com.brightcove.player.event.AbstractComponent;
import com.brightcove.player.event.Emits;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.event.ListensFor;
import com.brightcove.player.util.NumberUtil;

import app.ads.schedule.Ad;
import app.ads.schedule.AdSchedule;
import app.timeline.AdPlaybackController;

@Emits(events = { "adProgress" })
@ListensFor(events = {"progress", "completed", "videoDurationChanged" })
class AdProgressComponent extends AbstractComponent {
    private final AdPlaybackController adController;

    AdProgressComponent(EventEmitter eventEmitter, AdPlaybackController adController) {
        super(eventEmitter);
        this.adController = adController;
        addListener("progress", new ProgressListener());
        addListener("completed", new CompletedListener());
        addListener("videoDurationChanged", new DurationListener());
    }
    /**
     * Intercepts {@code progress} so it can forward an {@code adProgress} event.
     */
    private class ProgressListener implements EventListener {
        @Override
        public void processEvent(Event event) {
            long position;
            // The long property is preferred when present; the int one is the fallback for events
            // that only carry that.
            if (event.properties.containsKey("playheadPositionLong")) {
                position = event.getLongProperty("playheadPositionLong");
            } else {
                position = event.getIntegerProperty("playheadPosition");
            }

            event.properties.put("duration", NumberUtil.safeLongToInt(adController.getCurrentDuration()));
            event.properties.put("durationLong", adController.getCurrentDuration());

            // Keeps the player-reported position alongside the controller's progress-bar position
            // so downstream listeners can use either.
            event.properties.put("originalPlayheadPosition", NumberUtil.safeLongToInt(position));
            event.properties.put("originalPlayheadPositionLong", position);

            event.properties.put("progressBarPlayheadPosition", NumberUtil.safeLongToInt(adController.getProgressBarPosition()));
            event.properties.put("progressBarPlayheadPositionLong", adController.getProgressBarPosition());

            adjustMaxPosition(event);

            // Outside ads the enriched progress event goes on to other listeners; during an ad it
            // is consumed and replaced by adProgress, which carries the same property map.
            if (adController.isPlayingAd()) {
                event.stopPropagation();
                event.preventDefault();
                Ad ssaiAd = adController.getCurrentAd();
                // With no current ad, the id and title fall back to empty strings rather than
                // null.
                event.properties.put("adId", ssaiAd == null? "" : ssaiAd.getId());
                event.properties.put("adTitle", ssaiAd == null? "" : ssaiAd.getTitle());
                eventEmitter.emit("adProgress", event.properties);
            }
        }
    }

    /**
     * Intercepts {@code completed} so it can set the {@code duration} of the event and
     * reset the {@code progressBarPlayheadPosition} to the max.
     */
    private class CompletedListener implements EventListener {
        @Override
        public void processEvent(Event event) {
            // Sets the event duration and progress bar playhead position to the max.
            event.properties.put("duration", NumberUtil.safeLongToInt(adController.getTotalDuration()));
            event.properties.put("durationLong", adController.getTotalDuration());

            event.properties.put("progressBarPlayheadPosition", NumberUtil.safeLongToInt(adController.getTotalDuration()));
            event.properties.put("progressBarPlayheadPositionLong", adController.getTotalDuration());
        }
    }

    /**
     * Intercepts {@code videoDurationChanged} so it can set the duration of the event to the
     * total duration reported by the {@link AdPlaybackController}.
     */
    private class DurationListener implements EventListener {
        @Override
        public void processEvent(Event event) {
            long duration;
            if (event.properties.containsKey("durationLong")) {
                duration = event.getLongProperty("durationLong");
            } else {
                duration = event.getIntegerProperty("duration");
            }
            // A duration of -1 is left untouched and only the max position is adjusted; any other
            // value is replaced by the controller's total duration.
            if (duration != -1L) {
                duration = adController.getTotalDuration();
                event.properties.put("duration", NumberUtil.safeLongToInt(duration));
                event.properties.put("durationLong", duration);
            } else {
                adjustMaxPosition(event);
            }
        }
    }

    private void adjustMaxPosition(Event event) {
        long maxPosition;
        if (event.properties.containsKey("maxPositionLong")) {
            maxPosition = event.getLongProperty("maxPositionLong");
        } else {
            maxPosition = event.getIntegerProperty("maxPosition");
        }
        long playheadPosition;
        if (event.properties.containsKey("minPositionLong")) {
            playheadPosition = event.getLongProperty("minPositionLong");
        } else {
            playheadPosition = event.getIntegerProperty("minPosition");
        }

        // Adjustment needs a non-negative min position and a positive max. For example, max 600000
        // and min 0 with one pod from 30000 to 60000 lasting 30000 gives 570000.
        if (playheadPosition >= 0 && maxPosition > 0) {
            // Subtracts the ad time still ahead of the playhead position from the max position.
            long adProgressTime = remainingAdTime(playheadPosition);
            int adjustedPosition = (int) (maxPosition - adProgressTime);
            event.properties.put("maxPosition", adjustedPosition);
            event.properties.put("maxPositionLong", adjustedPosition);
        }
    }

    /**
     * Returns the ad time remaining in all ad schedules that have not ended at the
     * provided playhead position.
     *
     * @param playheadPosition Video playhead position in milliseconds.
     * @return Amount of remaining ad time in milliseconds.
     */
    private long remainingAdTime(long playheadPosition) {
        long remainingTime = 0;
        // For each pod: a position inside it adds the time left to its last break end, a position
        // before it adds the whole pod duration, and a pod already passed adds nothing. At 45000
        // inside a pod spanning 30000 to 60000, it adds 15000.
        for (AdSchedule schedule : adController.getTimeline().getAdPods()) {

            long scheduleStartPosition = schedule.getFirstBreakStart();
            long scheduleEndPosition = schedule.getLastBreakEnd();
            if (playheadPosition >= scheduleStartPosition && playheadPosition <= scheduleEndPosition) {
                long remainingAdTimeInSchedule = scheduleEndPosition - playheadPosition;
                remainingTime += remainingAdTimeInSchedule;
            } else if (playheadPosition <= scheduleStartPosition) {
                long scheduleDuration = schedule.getDuration();
                remainingTime += scheduleDuration;
            }
        }
        return remainingTime;
    }
}
