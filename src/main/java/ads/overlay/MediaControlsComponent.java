/*
 * Configures and labels the player's media controls around ads. emitConfig builds a
 * MediaControllerConfig and emits it either to switch to the ad controls layout or to restore the
 * default controller. bindViews finds the ad position and time labels in an inflated controls
 * view; until it runs, visibility and text updates are skipped. Both labels' visibility follows
 * the latest ControlsState received through onControlsStateChanged.
 */
package ads.overlay;

import android.view.View;
import android.widget.TextView;

import com.brightcove.player.event.AbstractComponent;
import com.brightcove.player.event.Emits;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.ListensFor;
import com.brightcove.player.mediacontroller.MediaControllerConfig;
import com.brightcove.player.mediacontroller.MediaControllerKeyDispatcher;
import com.brightcove.player.util.StringUtil;

import app.ads.AdLayoutResources;
import app.ads.ControlViewIds;
import app.ads.StringIds;

import java.util.HashMap;
import java.util.Map;

@Emits(events = { "setMediaControllerConfig", "restoreDefaultMediaController" })
@ListensFor(events = { })
class MediaControlsComponent extends AbstractComponent implements ControlsStateListener {

    private MediaControllerKeyDispatcher keyDispatcher;

    private TextView adPositionLabel;
    private TextView timeLabel;

    // Starts from the builder defaults so updateVisibility has a state before any callback
    // arrives.
    private ControlsState controlsState = new ControlsState.Builder().build();

    /**
     * Creates a new MediaControlsComponent that emits to the provided {@link EventEmitter}.
     *
     * @param eventEmitter The {@link EventEmitter}.
     */
    MediaControlsComponent(MediaControllerKeyDispatcher keyDispatcher, EventEmitter eventEmitter) {
        super(eventEmitter, MediaControlsComponent.class);
        this.keyDispatcher = keyDispatcher;
    }

    private MediaControllerConfig buildConfig(boolean adPlaying, long duration, long playheadPosition, boolean showControls) {
        MediaControllerConfig.Builder configBuilder = new MediaControllerConfig.Builder()
                .setInitialDuration(duration)
                .setInitialPlayheadPosition(playheadPosition)
                .setShowControlsOnCreation(showControls)
                .setMediaControllerKeyDispatcher(keyDispatcher);
        // Only during ads is the ad_controls layout selected and the controls kept visible while
        // the ad plays; otherwise the builder defaults apply.
        if (adPlaying) {
            configBuilder.setLayoutId(AdLayoutResources.ad_controls)
                    .setShowControlsWhenAdIsPlaying(true);
        }
        return configBuilder.build();
    }

    private void updateVisibility() {
        if (adPositionLabel != null)
            adPositionLabel.setVisibility(controlsState.isAdPositionVisible() ? View.VISIBLE : View.GONE);
        if (timeLabel != null)
            timeLabel.setVisibility(controlsState.isTimeLabelVisible() ? View.VISIBLE : View.GONE);
    }

    /**
     * {@link ControlsStateListener} callback method.
     *
     * @param controlsState Current controls state
     */
    @Override
    public void onControlsStateChanged(ControlsState controlsState) {
        // The state is stored even before bindViews runs, so it can be applied once the labels are
        // found.
        this.controlsState = controlsState;
        updateVisibility();
    }


    void emitConfig(boolean adPlaying, long duration, long playheadPosition, boolean showControls) {
        MediaControllerConfig config = buildConfig(adPlaying, duration, playheadPosition, showControls);
        Map<String, Object> properties = new HashMap<>();
        properties.put("mediaControllerConfig", config);

        // Both events carry the same config; only the event name tells the player whether to apply
        // the ad layout or return to its default controller.
        if (adPlaying) {
            eventEmitter.emit("setMediaControllerConfig", properties);
        }
        else {
            eventEmitter.emit("restoreDefaultMediaController", properties);
        }
    }

    void bindViews(View mediaControls) {
        adPositionLabel = mediaControls.findViewById(ControlViewIds.ad_position);
        timeLabel = mediaControls.findViewById(ControlViewIds.time_label);
        // Applies the stored state right away, since labels in a freshly inflated view would
        // otherwise keep their layout visibility.
        updateVisibility();
    }

    void updateTimeLabel(long duration) {
        if (timeLabel != null) {
            // The duration is formatted by StringUtil.stringForTime and substituted into the
            // time_label resource string.
            String timeText = timeLabel.getContext().getResources().getString(
                    StringIds.time_label, StringUtil.stringForTime(duration));
            timeLabel.setText(timeText);
        }
    }

    void updateAdPositionLabel(int adPosition, int totalAds){
        if (adPositionLabel != null) {
            // The position and total are passed, in that order, as format arguments to the
            // ad_position string.
            String adPositionText = adPositionLabel.getContext().getResources().getString(
                    StringIds.ad_position, adPosition, totalAds);
            adPositionLabel.setText(adPositionText);
        }

    }

}
