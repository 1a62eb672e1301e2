/*
 * Keeps a PlaybackClock in step with player events around pauses and seeks. Play switches the
 * clock to its ticker. Pause, completion and a seek request stop the clock and set a flag that
 * swallows PROGRESS events until the next position change reaches the suppression-reset listener.
 * When a seek completes, the clock either seeks to the reported position or hands timing back to
 * the player, depending on whether the preceding event carried a restore-seek key. The SEEK_TO
 * handling must therefore run before DID_SEEK_TO for the restore flag to apply.
 */
package app.ads;

import com.brightcove.player.event.AbstractComponent;
import com.brightcove.player.event.Emits;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.event.EventType;
import com.brightcove.player.event.ListensFor;
import playback.PlaybackClock;
import playback.PositionListener;

@Emits(
        events = {}
)
@ListensFor(
        events = {EventType.SEEK_TO, EventType.DID_SEEK_TO, EventType.DID_PLAY, EventType.DID_PAUSE, EventType.COMPLETED, EventType.PROGRESS}
)
class PlaybackSeekHandler extends AbstractComponent {
    private final SuppressionResetListener suppressionResetListener;

    private PlaybackClock player;

    // Set by PauseListener and cleared only by SuppressionResetListener, so that listener must be
    // attached to a position source or PROGRESS stays blocked.
    private boolean suppressed = false;

    // Taken from the most recent pause, completion or seek request; a later one without the
    // restore keys clears it.
    private boolean restoreSeekPending = false;

    PlaybackSeekHandler(EventEmitter emitter, PlaybackClock player) {
        super(emitter, PlaybackSeekHandler.class);
        this.player = player;
        this.suppressionResetListener = new SuppressionResetListener();
        addListener(EventType.DID_PLAY, new PlayListener());
        addListener(EventType.DID_SEEK_TO, new SeekListener());
        PauseListener pauseListener = new PauseListener();
        addListener(EventType.DID_PAUSE, pauseListener);
        addListener(EventType.COMPLETED, pauseListener);
        addListener(EventType.SEEK_TO, pauseListener);
        addListener(EventType.PROGRESS, new SuppressionListener());
    }

    PositionListener getSuppressionResetListener() {
        return suppressionResetListener;
    }

    private class PlayListener implements EventListener {
        @Override
        public void processEvent(Event event) {
            // Switch from client playing back media to ticker.
            player.setSource(PlaybackClock.ClockSource.TICKER);
        }
    }

    private class SeekListener implements EventListener {
        @Override
        public void processEvent(Event event) {
            if (restoreSeekPending) {
                // Switch from ticker driven playback to client.
                player.setSource(PlaybackClock.ClockSource.PLAYER);
                restoreSeekPending = false;
            } else {
                // -1 means no position. The long key wins over the int key when both are present,
                // and a reported -1 is treated as absent, so timing returns to the player.
                long position = -1;
                event.getProperties();
                if (event.properties.containsKey("seekPositionLong")
                        || event.properties.containsKey(Event.SEEK_POSITION)) {
                    position = event.properties.containsKey("seekPositionLong")
                            ? event.getLongProperty("seekPositionLong")
                            : event.getIntegerProperty(Event.SEEK_POSITION);
                }
                if (position != -1) {
                    player.seekTo(position);
                } else {
                    // Switch from ticker driven playback to client.
                    player.setSource(PlaybackClock.ClockSource.PLAYER);
                }
            }
        }
    }

    private class PauseListener implements EventListener {
        @Override
        public void processEvent(Event event) {
            // until the seek occurs we need to prevent any events from the player being propagated.
            player.stop();
            suppressed = true;

            // Only the presence of either key matters; its value is not read here.
            restoreSeekPending = event.properties.containsKey("restoreSeekPositionLong")
                    || event.properties.containsKey("restoreSeekPosition");
        }
    }

    private class SuppressionListener implements EventListener {
        @Override
        public void processEvent(Event event) {
            if (suppressed) {
                // Stops other listeners and the default handling for this PROGRESS event, but
                // leaves suppressed set for the next one.
                event.stopPropagation();
                event.preventDefault();
            }
        }
    }

    private class SuppressionResetListener implements PositionListener {
        @Override
        public void onPositionChanged(long previousPosition, long currentPosition) {
            suppressed = false;
        }
    }
}
