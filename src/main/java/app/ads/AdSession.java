/*
 * Turns player events into ad tracking for one video. DID_PLAY, PROGRESS and DID_SEEK_TO positions
 * go through moveTo, which passes each (previous, current) pair to the six tracker listeners. It
 * then sends quartile beacons for the linear ad in progress. onAdStart, onAdComplete and
 * afterAdComplete frame that ad through the shared linearAd, skipped and fired fields, and onPause
 * and onPlay add pause and resume beacons while it is set. The AdPlaybackController methods answer
 * from the timeline at the last position stored.
 */
package app.ads;

import app.ads.playback.PlaybackListener;
import app.ads.schedule.Ad;
import app.ads.schedule.AdSchedule;
import app.ads.schedule.TrackingEvent;
import app.callback.ResultCallback;
import app.timeline.AdPlaybackController;
import app.timeline.Timeline;
import app.tracking.EventSender;
import app.tracking.HttpTrackingSender;

import com.brightcove.player.event.AbstractComponent;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventType;
import com.brightcove.player.network.HttpService;

import insights.MvpFragment;
import playback.PositionListener;
import tracking.Beacon;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * The ads of one video, from its VMAP's timeline: the break, linear and VAST trackers fed with each
 * move of the player's playhead (ends before starts), the ads' tracking beacons, and the skip's seek.
 */
public class AdSession extends AbstractComponent implements AdPlaybackController, MvpFragment, PlaybackListener {

    /**
     * Index i stands for quarter i + 1, so moveTo can send every entry below the number of
     * quarters played.
     */
    private static final List<TrackingEvent> QUARTILES =
            Arrays.asList(TrackingEvent.FIRST_QUARTILE, TrackingEvent.MIDPOINT, TrackingEvent.THIRD_QUARTILE);

    private final Timeline timeline;
    private final EventSender sender = HttpTrackingSender.create(new HttpService());
    private final List<PositionListener> positionListeners = new ArrayList<>();
    private final List<AbstractComponent> components = new ArrayList<>();
    /**
     * The quartile events already sent for the current linear ad, so each goes out once; onAdStart
     * clears it.
     */
    private final Set<TrackingEvent> fired = EnumSet.noneOf(TrackingEvent.class);
    // -1 before the first position, so a break at 0 counts as crossed.
    private long position = -1;
    /**
     * Set by onAdStart and cleared by afterAdComplete. While it is null, no skip, complete, pause,
     * resume or quartile beacon is sent.
     */
    private Ad<?> linearAd;
    /**
     * Set by the first skip listener and read by onAdComplete; only onAdStart resets it.
     */
    private boolean skipped;
    /**
     * Set by every pause, even outside an ad, and cleared by every play.
     */
    private boolean paused;

    public AdSession(EventEmitter emitter, Timeline timeline) {
        super(emitter, AdSession.class);
        this.timeline = timeline;
        // Before the linear tracker completes the skipped ad: its beacon is skip, not complete.
        addListener("skipAd", event -> {
            skipped = true;
            fire(linearAd == null ? null : linearAd.getBeacons(TrackingEvent.SKIP, Ad.CreativeType.LINEAR));
        });
        AdBreakTracker breaks = AdBreakTracker.create(emitter, timeline).setInsights(this);
        LinearAdTracker linear = LinearAdTracker.create(emitter, timeline).setInsights(this);
        VastAdTracker vast = VastAdTracker.create(emitter, timeline);
        AdBreakComponent adBreaks = new AdBreakComponent(emitter, this).withInsights((name, pod) -> null);
        adBreaks.addAdListener(this);
        components.addAll(Arrays.asList(breaks, linear, vast, adBreaks));
        positionListeners.addAll(Arrays.asList(breaks.getEndListener(), linear.getEndListener(), vast.getEndListener(),
                breaks.getStartListener(), linear.getStartListener(), vast.getStartListener()));
        // After the linear tracker's own skip listener, which waits for this seek.
        addListener("skipAd", event -> eventEmitter.emit(EventType.SEEK_TO, event.properties));
        addListener(EventType.DID_PLAY, event -> moveTo(event.getLongProperty("playheadPositionLong")));
        addListener(EventType.PROGRESS, event -> moveTo(event.getLongProperty("playheadPositionLong")));
        addListener(EventType.DID_SEEK_TO, event -> moveTo(event.getLongProperty("seekPositionLong")));
        addListener("renderedCompanion", event -> {
            // The companion ad travels in the event under ssaiAd; an event without it sends
            // nothing.
            Ad<?> ad = event.getProperty("ssaiAd", Ad.class);
            fire(ad == null ? null : ad.getBeacons(TrackingEvent.CREATIVE_VIEW, Ad.CreativeType.COMPANION));
        });
    }

    private void moveTo(long current) {
        // Negative positions are dropped, so position keeps the last valid value and listeners
        // never get a negative current position.
        if (current < 0) {
            return;
        }
        long previous = position;
        position = current;
        for (PositionListener listener : positionListeners) {
            listener.onPositionChanged(previous, current);
        }
        Ad<?> ad = linearAd;
        if (ad != null && ad.getDuration() > 0) {
            // Example: an ad starting at 10000 with a duration of 20000, at position 20000, gives
            // (10000 * 4) / 20000 = 2 quarters, so first quartile and midpoint are sent. Before
            // the ad's start the count is negative and nothing is sent; past its end the loop
            // stops after the three entries.
            long quarters = (current - ad.getStartTime()) * 4 / ad.getDuration();
            for (int i = 0; i < QUARTILES.size() && i < quarters; i++) {
                // add returns false for an event already sent, which keeps later progress ticks
                // and backward seeks from repeating beacons.
                if (fired.add(QUARTILES.get(i))) {
                    fire(ad.getBeacons(QUARTILES.get(i), Ad.CreativeType.LINEAR));
                }
            }
        }
    }

    private void fire(List<Beacon> beacons) {
        if (beacons == null || beacons.isEmpty()) {
            return;
        }
        // Each beacon becomes one tracking event carrying its URI, its offset and the beacon
        // itself, and the whole list goes out in one send call.
        List<app.tracking.TrackingEvent> events = new ArrayList<>();
        for (Beacon beacon : beacons) {
            events.add(app.tracking.TrackingEvent.of(beacon.getUri(), beacon.getOffset(), beacon));
        }
        // Success and failure are both dropped: nothing is retried or reported.
        sender.send(events, new ResultCallback<List<app.tracking.TrackingEvent>>() {
            @Override
            public void onSuccess(List<app.tracking.TrackingEvent> result) {
            }

            @Override
            public void onError(Throwable error) {
            }
        });
    }

    @Override
    public void removeListeners() {
        super.removeListeners();
        for (AbstractComponent component : components) {
            component.removeListeners();
        }
    }

    // MvpFragment: the linear tracker's ad start and completion.

    @Override
    public void onAdStart(AdSchedule adSchedule, Ad ad) {
        // A new ad starts with no skip and no quartiles sent; the impression goes out before
        // start.
        linearAd = ad;
        skipped = false;
        fired.clear();
        fire(ad.getTrackingUrls(Ad.BeaconType.IMPRESSION));
        fire(ad.getBeacons(TrackingEvent.START, Ad.CreativeType.LINEAR));
    }

    @Override
    public void onAdComplete() {
        // A skipped ad has already sent its skip beacon, so complete is left out.
        if (!skipped && linearAd != null) {
            fire(linearAd.getBeacons(TrackingEvent.COMPLETE, Ad.CreativeType.LINEAR));
        }
    }

    @Override
    public void afterAdComplete() {
        linearAd = null;
    }

    @Override
    public Object buildAdInsights(String eventName, AdSchedule adSchedule, Ad ad) {
        // Both insight builders return null, so ad and pod events carry no insights from this
        // session.
        return null;
    }

    @Override
    public Object buildAdPodInsights(String eventName, AdSchedule adSchedule) {
        return null;
    }

    // PlaybackListener: pause and resume during an ad.

    @Override
    public void onPlay(long position) {
        // Resume is sent only after a pause and only during an ad; in every case the paused state
        // ends here.
        if (paused && linearAd != null) {
            fire(linearAd.getBeacons(TrackingEvent.RESUME, Ad.CreativeType.LINEAR));
        }
        paused = false;
    }

    @Override
    public void onPause(long position) {
        paused = true;
        if (linearAd != null) {
            fire(linearAd.getBeacons(TrackingEvent.PAUSE, Ad.CreativeType.LINEAR));
        }
    }

    @Override
    public void onComplete(long position) {
    }

    // AdPlaybackController: the ad at the playhead.

    @Override
    public Timeline getTimeline() {
        return timeline;
    }

    @Override
    public boolean isPlayingAd() {
        return timeline.isAdAt(position);
    }

    @Override
    public boolean isAdPlaying() {
        return isPlayingAd();
    }

    @Override
    public Ad<?> getCurrentAd() {
        AdSchedule pod = timeline.getAdPodAt(position);
        return pod == null ? null : pod.getAdAt(position);
    }

    @Override
    public long getCurrentDuration() {
        Ad<?> ad = getCurrentAd();
        // Inside an ad the duration is that ad's own; otherwise it is the content's alone.
        return ad == null ? timeline.getContentDuration() : ad.getDuration();
    }

    @Override
    public long getTotalDuration() {
        return timeline.getTotalDuration();
    }

    @Override
    public long getProgressBarPosition() {
        Ad<?> ad = getCurrentAd();
        // Example: position 35000 within an ad that starts at 30000 gives 5000 into the ad.
        // Outside an ad, the timeline's content position for the playhead is used.
        return ad == null ? timeline.getContentPosition(position) : position - ad.getStartTime();
    }
}
