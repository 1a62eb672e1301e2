/*
 * Adds preview-thumbnail scrubbing to a video view's media controller. The constructor takes a
 * default loader, format selector and document creator from the view's context.
 * setupPreviewThumbnailController must be called to create the controller, attach its seek bar and
 * register listeners. After that, each "didSetVideo" event that carries a video picks a thumbnail
 * format, announces it and loads a thumbnail document into the loader off the calling thread.
 * "configurationChanged" and "restoreDefaultMediaController" attach the same controller again. The
 * setters swap collaborators for later loads, and only a new loader is also pushed to the view
 * that is already attached.
 */
package com.brightcove.player.mediacontroller;

import android.content.Context;

import com.brightcove.player.captioning.PreviewThumbnailFormat;
import com.brightcove.player.event.AbstractComponent;
import com.brightcove.player.event.Emits;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.ListensFor;
import com.brightcove.player.model.Video;
import com.brightcove.player.view.BaseVideoView;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

@Emits(events = { "seekControllerConfiguration",
        "thumbnailFormatSelected" })
@ListensFor(events = { "didSetVideo",
        "configurationChanged",
        "restoreDefaultMediaController" })
public final class ThumbnailComponent extends AbstractComponent {

    // Default seek step for TV mode, 3000 ms, sent as both the short and the long seek value.
    private static final int DEFAULT_TV_SEEK_TIME =
            (int) TimeUnit.SECONDS.toMillis(3);
    // Seek step as a percentage, sent alongside the millisecond value in the TV seek
    // configuration.
    private static final int DEFAULT_TV_SEEK_PERCENTAGE = 1;
    // Delay of 1000 ms before holding a key starts repeated seeking in TV mode.
    private static final int DEFAULT_TV_ON_HOLD_WAIT_TIME =
            (int) TimeUnit.SECONDS.toMillis(1);
    // Interval in milliseconds between repeated seek updates while a key is held in TV mode.
    private static final int DEFAULT_TV_ON_HOLD_UPDATE_FREQUENCY_TIME = 100;

    private final BaseVideoView mBaseVideoView;
    // Receives each loaded thumbnail document and is handed to the attached preview view, so
    // replacing it must also update that view.
    private PreviewLoader mPreviewLoader;
    private PreviewThumbnailFormatSelector mPreviewThumbnailFormatSelector;
    private ThumbnailDocumentCreator mThumbnailDocumentCreator;
    // Stays null until setPreviewThumbnailController first attaches a seek bar, then holds the
    // view that reset() is called on before any reattach.
    private PreviewThumbnailView mPreviewThumbnailView;

    public ThumbnailComponent(BaseVideoView baseVideoView) {
        super(baseVideoView.getEventEmitter(), ThumbnailComponent.class);
        mBaseVideoView = baseVideoView;
        Context context = baseVideoView.getContext();
        // The defaults are built from the view's Context, so any setter can replace them before or
        // after setup.
        mPreviewLoader = DefaultPreviewLoader.createDefault(context);
        mPreviewThumbnailFormatSelector = ScreenSizeThumbnailFormatSelector.create(context);
        mThumbnailDocumentCreator = new DefaultThumbnailDocumentCreator();
    }

    // Listeners read the chosen format under the key "previewThumbnailFormatSelector", and the
    // format is emitted before loading starts.
    private void emitThumbnailFormatSelected(PreviewThumbnailFormat selected) {
        EventEmitter emitter = getEventEmitter();
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("previewThumbnailFormatSelector", selected);
        emitter.emit("thumbnailFormatSelected", properties);
    }

    private void loadPreviewThumbnails(Video video) {
        // Fails fast on null, though the "didSetVideo" listener already skips events without a
        // video.
        Objects.requireNonNull(video, "Video cannot be null");
        // Select the thumbnail source
        List<PreviewThumbnailFormat> formats = video.getPreviewThumbnailSources();
        // The selector alone decides which of the video's thumbnail sources is used; the check
        // below compares the result by identity with PreviewThumbnailFormat.EMPTY.
        PreviewThumbnailFormat selected = mPreviewThumbnailFormatSelector.select(formats);
        emitThumbnailFormatSelected(selected);
        // When no usable format is selected, the empty document is still set so the loader drops
        // thumbnails left from the previous video, and this is done on a new thread like the
        // asynchronous path.
        if (selected == PreviewThumbnailFormat.EMPTY) {
            new Thread(() -> mPreviewLoader.setThumbnailDocument(ThumbnailDocument.EMPTY)).start();
        } else {
            // The task builds a document from the selected format with the current creator and
            // passes the result to whatever loader is set when it finishes.
            new LoadPreviewThumbnailTask(mThumbnailDocumentCreator,
                    (document) -> mPreviewLoader.setThumbnailDocument(document))
                    .execute(selected);
        }
        // The TV seek configuration is emitted again on every video load, not once at setup.
        if (BrightcoveMediaController.checkTvMode(mBaseVideoView.getContext())) {
            // Configure media controller for tv mode, e.g. hold to fast forward/rewind.
            setupTelevisionMode();
        }
    }

    // Switches thumbnail handling to the given controller's seek bar and fails if that seek bar
    // cannot show previews.
    private void setPreviewThumbnailController(BrightcoveMediaController controller) {
        // Detach previous view
        if (mPreviewThumbnailView != null) {
            // Resets the previous view first so it stops showing previews before the new one is
            // attached, even when both are the same view.
            mPreviewThumbnailView.reset();
        }
        // Attach to new preview thumbnail view
        BrightcoveSeekBar seekBar = controller.getBrightcoveSeekBar();
        if (seekBar instanceof PreviewThumbnailView) {
            mPreviewThumbnailView = (PreviewThumbnailView) seekBar;
            mPreviewThumbnailView.setPreviewLoader(mPreviewLoader);
            // The preview frame is placed using both the video view and the control bar.
            mPreviewThumbnailView.attachPreviewFrameLayout(mBaseVideoView, controller.getBrightcoveControlBar());
        } else {
            // Thrown after the old view is reset, so a failed attach leaves the field pointing at
            // a view that was reset but never reattached.
            throw new IllegalStateException("Brightcove controller does not support thumbnail scrubbing");
        }
    }

    // Replaces the loader for later document loads and, if a preview view is attached, makes that
    // view read from it straight away.
    public void setPreviewLoader(PreviewLoader previewLoader) {
        Objects.requireNonNull(previewLoader, "PreviewLoader cannot be null");
        this.mPreviewLoader = previewLoader;
        if (mPreviewThumbnailView != null) {
            mPreviewThumbnailView.setPreviewLoader(previewLoader);
        }
    }

    // The new selector is used from the next "didSetVideo" event; thumbnails already loaded stay
    // as they are.
    public void setThumbnailFormatSelector(PreviewThumbnailFormatSelector selector) {
        Objects.requireNonNull(selector, "PreviewThumbnailFormatSelector cannot be null");
        this.mPreviewThumbnailFormatSelector = selector;
    }

    /**
     * Setup thumbnail scrubbing for instance used by the media controller.
     */
    public void setupPreviewThumbnailController() {
        // The layout given to the controller must supply a seek bar that is a
        // PreviewThumbnailView, or the next call throws IllegalStateException.
        final BrightcoveMediaController controller =
                new BrightcoveMediaController(mBaseVideoView, R.layout.media_controller_with_preview);
        setPreviewThumbnailController(controller);
        // Listen for the event that marks the beginning of video changed / new Source to load.
        addListener("didSetVideo", (event) -> {
            Video video = event.getProperty("video", Video.class);
            if (video != null) {
                loadPreviewThumbnails(video);
            }
        });
        // Reattach to preview controller
        addListener("configurationChanged",
                (event) -> setPreviewThumbnailController(controller));
        addListener("restoreDefaultMediaController",
                (event) -> setPreviewThumbnailController(controller));
    }

    // Sends the TV seek configuration as one event: 3000 ms for both seek steps, relative seeking
    // on, 1 percent, a 1000 ms hold delay and 100 ms update intervals.
    void setupTelevisionMode() {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("seekDefault",
                DEFAULT_TV_SEEK_TIME);
        properties.put("seekDefaultLong",
                DEFAULT_TV_SEEK_TIME);
        properties.put("seekRelativeEabled",
                true);
        properties.put("seekPercentage",
                DEFAULT_TV_SEEK_PERCENTAGE);
        properties.put("seekOnHoldWaitTime",
                DEFAULT_TV_ON_HOLD_WAIT_TIME);
        properties.put("seekOnHoldUpdateFreq",
                DEFAULT_TV_ON_HOLD_UPDATE_FREQUENCY_TIME);
        eventEmitter.emit("seekControllerConfiguration", properties);
    }

    public PreviewLoader getPreviewLoader() {
        return mPreviewLoader;
    }

    public ThumbnailDocumentCreator getThumbnailDocumentCreator() {
        return mThumbnailDocumentCreator;
    }

    // A new creator applies only to load tasks started after this call.
    public void setThumbnailDocumentCreator(ThumbnailDocumentCreator creator) {
        Objects.requireNonNull(creator, "ThumbnailDocumentCreator cannot be null");
        mThumbnailDocumentCreator = creator;
    }
}
