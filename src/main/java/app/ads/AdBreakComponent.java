/*
 * Bridges player events to ad playback listeners and ad events. The player's didPlay, didPause and
 * completed events all go to one listener. That listener reads the position and passes it through
 * broadcaster to every registered PlaybackListener. For play and pause it then emits adResumed or
 * adPaused, but only while the ad session reports an ad playing. As an AdScheduleListener it emits
 * adBreakStarted when a schedule starts, using the insights provider set by withInsights, so that
 * call has to come first.
 */
package app.ads;

import app.ads.insights.InsightsProvider;
import app.ads.playback.PlaybackListener;
import app.ads.schedule.Ad;
import app.ads.schedule.AdSchedule;
import app.ads.schedule.AdScheduleListener;
import app.timeline.AdPlaybackController;

import com.brightcove.player.event.AbstractComponent;
import com.brightcove.player.event.Emits;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.event.ListensFor;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Relays play, pause and completion events to registered listeners and emits ad pause,
 * resume and break-started events.
 */
@Emits(events = {
        "adBreakStarted"
        , "adBreakCompleted"
        , "adPaused"
        , "adResumed"
})
@ListensFor(events = {"didPlay", "didPause", "completed"})
class AdBreakComponent extends AbstractComponent implements AdScheduleListener {

    private final AdPlaybackController adSession;
    // Because this is a HashSet, adding the same listener twice registers it once, and listeners
    // are called in no fixed order.
    private final Set<PlaybackListener> listeners = new HashSet<>();
    // This is the single fan-out point: each callback passes the same position to every listener
    // in the set, one after another.
    private final PlaybackListener broadcaster = new PlaybackListener() {

        @Override
        public void onPlay(long pos) {
            for (PlaybackListener l : listeners) {
                l.onPlay(pos);
            }
        }

        @Override
        public void onPause(long pos) {
            for (PlaybackListener l : listeners) {
                l.onPause(pos);
            }
        }

        @Override
        public void onComplete(long pos) {
            for (PlaybackListener l : listeners) {
                l.onComplete(pos);
            }
        }
    };
    // Handles all three subscribed events. The value comes from the long property when the event
    // carries it, and otherwise from the int property widened to long.
    private EventListener eventListener = (Event event) -> {
        switch (event.getType()) {
            case "didPlay":
                final long resumedPosition = event.properties.containsKey("playheadPositionLong")
                        ? event.getLongProperty("playheadPositionLong")
                        : event.getIntegerProperty("playheadPosition");
                broadcaster.onPlay(resumedPosition);
                // Listeners are told about the play before adResumed is emitted, and they are told
                // even when no ad is playing, because the ad check sits only inside the emit
                // method.
                emitAdResumed(event);
                break;
            case "didPause":
                final long pausedPosition = event.properties.containsKey("playheadPositionLong")
                        ? event.getLongProperty("playheadPositionLong")
                        : event.getIntegerProperty("playheadPosition");
                broadcaster.onPause(pausedPosition);
                emitAdPaused(event);
                break;
            case "completed":
                final long duration = event.properties.containsKey("durationLong")
                        ? event.getLongProperty("durationLong")
                        : event.getIntegerProperty("duration");
                // For completed, listeners receive the duration in the position argument, not a
                // playhead position.
                broadcaster.onComplete(duration);
                break;
            default:
                break;
        }
    };
    private InsightsProvider insights;

    // Subscribes as soon as it is constructed, so events that arrive before addAdListener is
    // called reach an empty set and go nowhere.
    AdBreakComponent(EventEmitter eventEmitter
            , AdPlaybackController adSession) {
        super(eventEmitter, AdBreakComponent.class);
        this.adSession = adSession;
        addListener("didPlay", this.eventListener);
        addListener("didPause", this.eventListener);
        addListener("completed", this.eventListener);
    }

    // Copies the event properties into a new map, so the event's own map is left unchanged. It
    // adds adId and adTitle only when the session has a current ad; otherwise it returns the plain
    // copy.
    private Map<String, Object> withAdInfo(Map<String, Object> props) {
        Map<String, Object> adInfo = new HashMap<>(props);
        final Ad currentAd = adSession.getCurrentAd();
        if (currentAd != null) {
            adInfo.put("adId", currentAd.getId());
            adInfo.put("adTitle", currentAd.getTitle());
        }
        return adInfo;
    }

    private void emitAdPaused(Event event) {
        if (adSession.isAdPlaying()) {
            eventEmitter.emit("adPaused", withAdInfo(event.properties));
        }
    }

    private void emitAdResumed(Event event) {
        if (adSession.isAdPlaying()) {
            eventEmitter.emit("adResumed", withAdInfo(event.properties));
        }
    }

    // Schedule updates are ignored; only a schedule start produces an event.
    @Override
    public void onScheduleUpdated(AdSchedule adSchedule) {
    }

    // Fills both the int and long keys so that receivers reading either one get a value. The int
    // entries are narrowing casts: a duration of 45000 gives 45000 under both keys, while values
    // above Integer.MAX_VALUE wrap. The playhead is set to zero and stitchedPosition holds the
    // first break start.
    private Map<String, Object> buildPodProperties(AdSchedule adSchedule) {
        Map<String, Object> params = new HashMap<>();
        params.put("duration", (int) adSchedule.getDuration());
        params.put("durationLong", adSchedule.getDuration());
        params.put("playheadPosition", 0);
        params.put("playheadPositionLong", 0L);
        params.put("stitchedPosition", (int) adSchedule.getFirstBreakStart());
        params.put("adPod", adSchedule);
        return params;
    }

    @Override
    public void onScheduleStarted(AdSchedule adSchedule) {
        final Map<String, Object> params = buildPodProperties(adSchedule);
        params.put("adInsights", insights.getInsights("ad_mode_begin", adSchedule));
        eventEmitter.emit("adBreakStarted", params);
    }

    // Runs the parent's removal first and then clears the playback listener set, so after this
    // call no earlier listener is notified.
    @Override
    public void removeListeners() {
        super.removeListeners();
        clearListeners();
    }

    public void addAdListener(PlaybackListener listener) {
        listeners.add(listener);
    }

    public void clearListeners() {
        listeners.clear();
    }

    // Returns this so it can be chained straight after the constructor.
    AdBreakComponent withInsights(InsightsProvider insights) {
        this.insights = insights;
        return this;
    }
}
