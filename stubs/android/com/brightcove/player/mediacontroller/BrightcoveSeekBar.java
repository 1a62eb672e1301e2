// Stand-in for the player SDK (not served by any registry): not the real library; only the members this app calls.
package com.brightcove.player.mediacontroller;

import android.content.Context;
import android.widget.SeekBar;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventType;
import com.brightcove.player.view.BaseVideoView;

import java.util.HashMap;
import java.util.Map;

/** Follows progress and duration events; a drag by the user emits seekTo. */
public class BrightcoveSeekBar extends SeekBar implements PreviewThumbnailView {

    private PreviewLoader previewLoader;
    private BaseVideoView videoView;

    public BrightcoveSeekBar(Context context, EventEmitter eventEmitter) {
        super(context);
        eventEmitter.on(EventType.VIDEO_DURATION_CHANGED, this::update);
        eventEmitter.on(EventType.PROGRESS, this::update);
        eventEmitter.on(EventType.DID_SEEK_TO, this::update);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Map<String, Object> properties = new HashMap<>();
                properties.put(Event.SEEK_POSITION, seekBar.getProgress());
                properties.put("seekPositionLong", (long) seekBar.getProgress());
                eventEmitter.emit(EventType.SEEK_TO, properties);
            }
        });
    }

    private void update(Event event) {
        int max = event.getIntegerProperty("maxPosition");
        if (max > 0) {
            setMax(max);
        }
        int position = event.getIntegerProperty(Event.PLAYHEAD_POSITION);
        if (position >= 0) {
            setProgress(position);
        }
    }

    @Override
    public void reset() {
        previewLoader = null;
        videoView = null;
    }

    @Override
    public void setPreviewLoader(PreviewLoader previewLoader) {
        this.previewLoader = previewLoader;
    }

    @Override
    public void attachPreviewFrameLayout(BaseVideoView videoView, BrightcoveControlBar controlBar) {
        // Only keeps the video view: the control bar is ignored and no preview frame is added, so
        // no thumbnail shows while dragging, unlike the SDK seek bar, which shows a preview
        // thumbnail while seeking.
        this.videoView = videoView;
    }
}
