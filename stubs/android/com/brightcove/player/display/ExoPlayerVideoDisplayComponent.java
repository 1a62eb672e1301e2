// Stand-in for the player SDK (not served by any registry): not the real library; only the members this app calls.
package com.brightcove.player.display;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.brightcove.player.event.AbstractComponent;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventType;
import com.brightcove.player.model.Source;
import com.brightcove.player.model.SourceCollection;
import com.brightcove.player.model.Video;
import com.brightcove.player.util.NumberUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Renders nothing: plays the current video against a clock on the main looper. It answers
 * setVideo, play, pause, seekTo and stop with didSetVideo, videoDurationChanged, bufferingStarted,
 * bufferingCompleted, didPlay, didPause, didSeekTo, progress (every 500 ms) and completed. A video
 * without a known duration plays as live, with no end.
 */
public class ExoPlayerVideoDisplayComponent extends AbstractComponent {

    private static final long TICK_MILLIS = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private Video video;
    private long position;
    private long duration = -1;
    private long lastTick;
    private boolean playing;
    private boolean started;
    private String captionLanguage;

    public ExoPlayerVideoDisplayComponent(EventEmitter eventEmitter) {
        super(eventEmitter, ExoPlayerVideoDisplayComponent.class);
        addListener(EventType.SET_VIDEO, this::setVideo);
        addListener(EventType.PLAY, event -> play());
        addListener(EventType.PAUSE, event -> pause());
        addListener(EventType.SEEK_TO, this::seekTo);
        addListener(EventType.STOP, event -> stop());
    }

    public boolean isLive() {
        return video != null && duration <= 0;
    }

    public boolean hasDvr() {
        return isLive();
    }

    /** True when every source of the current video is an audio type. */
    public boolean isCurrentMediaAudioOnly() {
        boolean any = false;
        if (video != null) {
            for (SourceCollection collection : video.getSourceCollections().values()) {
                for (Source source : collection.getSources()) {
                    String type = source.getStringProperty("type");
                    if (type == null || !type.startsWith("audio/")) {
                        return false;
                    }
                    any = true;
                }
            }
        }
        return any;
    }

    public long getCurrentPosition() {
        advance();
        return position;
    }

    public long getDuration() {
        return duration;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** The language of the caption track shown (one of the video's caption sources), or null for none. */
    public String getCaptionLanguage() {
        return captionLanguage;
    }

    public void setCaptionLanguage(String language) {
        captionLanguage = language;
    }

    private void setVideo(Event event) {
        stop();
        video = event.getProperty("video", Video.class);
        duration = video != null && video.getDuration() > 0 ? video.getDuration() : -1;
        Map<String, Object> properties = new HashMap<>();
        properties.put("video", video);
        eventEmitter.emit(EventType.DID_SET_VIDEO, properties);
        eventEmitter.emit(EventType.VIDEO_DURATION_CHANGED, positions());
    }

    private void play() {
        if (video == null || playing) {
            return;
        }
        if (duration > 0 && position >= duration) {
            position = 0;
        }
        if (!started) {
            started = true;
            eventEmitter.emit(EventType.BUFFERING_STARTED, positions());
            eventEmitter.emit(EventType.BUFFERING_COMPLETED, positions());
        }
        playing = true;
        lastTick = SystemClock.uptimeMillis();
        eventEmitter.emit(EventType.DID_PLAY, positions());
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK_MILLIS);
    }

    private void pause() {
        if (!playing) {
            return;
        }
        advance();
        playing = false;
        handler.removeCallbacks(tick);
        eventEmitter.emit(EventType.DID_PAUSE, positions());
    }

    private void seekTo(Event event) {
        long target = event.properties.containsKey("seekPositionLong")
                ? event.getLongProperty("seekPositionLong") : event.getIntegerProperty(Event.SEEK_POSITION);
        if (video == null || target < 0) {
            return;
        }
        advance();
        position = duration > 0 ? Math.min(target, duration) : target;
        Map<String, Object> properties = positions();
        properties.put(Event.SEEK_POSITION, NumberUtil.safeLongToInt(position));
        properties.put("seekPositionLong", position);
        eventEmitter.emit(EventType.DID_SEEK_TO, properties);
    }

    private void stop() {
        playing = false;
        started = false;
        position = 0;
        handler.removeCallbacks(tick);
    }

    private void tick() {
        if (!playing) {
            return;
        }
        advance();
        boolean ended = duration > 0 && position >= duration;
        if (ended) {
            position = duration;
            playing = false;
        }
        eventEmitter.emit(EventType.PROGRESS, positions());
        if (ended) {
            eventEmitter.emit(EventType.COMPLETED, positions());
        } else {
            handler.postDelayed(tick, TICK_MILLIS);
        }
    }

    /**
     * Position here is the uptime counted while playing, added up on each call. The SDK's
     * component instead reads the playhead from its ExoPlayer.
     */
    private void advance() {
        long now = SystemClock.uptimeMillis();
        if (playing) {
            position += now - lastTick;
        }
        lastTick = now;
    }

    /** Playhead, duration and seekable window, under int keys and "...Long" keys. */
    private Map<String, Object> positions() {
        Map<String, Object> properties = new HashMap<>();
        long max = duration > 0 ? duration : position;
        put(properties, Event.PLAYHEAD_POSITION, position);
        put(properties, Event.DURATION, duration);
        put(properties, "minPosition", 0);
        put(properties, "maxPosition", max);
        properties.put("video", video);
        return properties;
    }

    private static void put(Map<String, Object> properties, String key, long value) {
        properties.put(key, NumberUtil.safeLongToInt(value));
        properties.put(key + "Long", value);
    }
}
