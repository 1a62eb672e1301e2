// Stand-in for the player SDK (not served by any registry): not the real library; only the members this app calls.
package com.brightcove.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.brightcove.player.display.ExoPlayerVideoDisplayComponent;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventEmitterImpl;
import com.brightcove.player.event.EventType;
import com.brightcove.player.model.Video;
import com.brightcove.player.util.NumberUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * A player view: its controls emit setVideo, play, pause, seekTo and stop on the view's emitter,
 * and its video display (a clock, see {@link ExoPlayerVideoDisplayComponent}) answers them.
 */
public class BaseVideoView extends FrameLayout {

    private final EventEmitter eventEmitter = new EventEmitterImpl();
    private final ExoPlayerVideoDisplayComponent videoDisplay = new ExoPlayerVideoDisplayComponent(eventEmitter);
    private Video currentVideo;

    public BaseVideoView(Context context) {
        super(context);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EventEmitter getEventEmitter() {
        return eventEmitter;
    }

    public ExoPlayerVideoDisplayComponent getVideoDisplay() {
        return videoDisplay;
    }

    public Video getCurrentVideo() {
        return currentVideo;
    }

    public void setVideo(Video video) {
        currentVideo = video;
        Map<String, Object> properties = new HashMap<>();
        properties.put("video", video);
        eventEmitter.emit(EventType.SET_VIDEO, properties);
    }

    public void start() {
        eventEmitter.emit(EventType.PLAY);
    }

    public void pause() {
        eventEmitter.emit(EventType.PAUSE);
    }

    public void seekTo(long position) {
        Map<String, Object> properties = new HashMap<>();
        properties.put(Event.SEEK_POSITION, NumberUtil.safeLongToInt(position));
        properties.put("seekPositionLong", position);
        eventEmitter.emit(EventType.SEEK_TO, properties);
    }

    public void stopPlayback() {
        eventEmitter.emit(EventType.STOP);
    }

    public long getCurrentPosition() {
        return videoDisplay.getCurrentPosition();
    }

    /** Duration in milliseconds; -1 while unknown or live. */
    public long getDuration() {
        return videoDisplay.getDuration();
    }

    public boolean isPlaying() {
        return videoDisplay.isPlaying();
    }
}
