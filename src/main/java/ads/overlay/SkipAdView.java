package ads.overlay;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.brightcove.player.event.EventEmitter;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.ads.AdIdResources;
import app.ads.ControlViewIds;
import app.ads.StringIds;
import app.ads.schedule.Ad;

/**
 * Drives the skip view: a countdown first, then a focused skip button that seeks past the ad.
 */
public class SkipAdView {
    private final TextView skipView;
    private final EventEmitter emitter;
    private boolean countdownActive;

    /**
     * Construct a {@code SkipAd}.
     *
     * @param adControls Container where skip view resources are.
     * @param emitter    {@link EventEmitter} that will trigger {@code skipAd}.
     */
    public SkipAdView(View adControls, EventEmitter emitter) {
        this.emitter = emitter;
        skipView = adControls.findViewById(ControlViewIds.skip_ad);
        setFocusState(false);
        // Starts true so that the first update reaching zero seconds shows the button.
        countdownActive = true;
    }

    /**
     * Method to set the skip ad view focus and shadow behaviors.
     *
     * @param setFocus {@code boolean} to set focus and shadow layer appearance
     */
    private void setFocusState(boolean setFocus) {
        if (skipView != null) {
            if (setFocus) {
                skipView.setFocusable(true);
                skipView.requestFocus();
                // The focused state gets a white glow, and the unfocused state a light gray offset
                // shadow.
                skipView.setShadowLayer(6.5f, 0, 0, Color.WHITE);
                skipView.invalidate();
            } else {
                skipView.clearFocus();
                skipView.setShadowLayer(1.5f, -1, 1, Color.LTGRAY);
                skipView.invalidate();
            }
        }
    }

    /**
     * Skip an ad.
     * <p>
     * Emits {@code skipAd}.
     *
     * @param seekTo   Position to seek to allowing the ad to be completely skipped.
     * @param skipView Skip view.
     */
    private void skipAd(long seekTo, View skipView) {
        // Both keys carry the same long position.
        Map<String, Object> properties = new HashMap<>();
        properties.put("seekPosition", seekTo);
        properties.put("seekPositionLong", seekTo);
        emitter.emit("skipAd", properties);
        // The listener is removed after emitting, so repeated clicks cannot emit "skipAd" again.
        this.skipView.setVisibility(View.GONE);
        this.skipView.setOnClickListener(null);
    }

    private void showSkipButton() {
        if (skipView != null) {
            skipView.setText(StringIds.skip_ad);
            setFocusState(true);
        }
    }

    /**
     * Shows the time left before the ad is skippable.
     *
     * @param secondsLeft Seconds left to be able to skip the ad.
     */
    private void showCountdown(int secondsLeft) {
        if (skipView != null) {
            // The plural form is chosen by secondsLeft.
            String skipAdCountdown = skipView.getContext().getResources().getQuantityString(
                    AdIdResources.skip_ad_countdown, secondsLeft, secondsLeft);
            skipView.setText(skipAdCountdown);
        }
    }

    /**
     * Updates the skip ad state based on the playhead position.
     * <p>
     * When the ad becomes skippable a button is shown with the skip option. Prior to that the views
     * remaining time, in seconds, is presented.
     *
     * @param ssaiAd  Current ad.
     * @param playheadPosition Video playhead position in milliseconds.
     */
    public void updateSkipState(Ad<?> ssaiAd, long playheadPosition) {
        long skipOffset = ssaiAd.getSkipOffset();
        // A negative skip offset means the ad cannot be skipped.
        if (skipOffset < 0) {
            // If the view is not enabled remove the skipping view.
            skipView.setVisibility(View.GONE);
            return;
        }

        skipView.setVisibility(View.VISIBLE);
        // Example: start 10000, offset 5000, playhead 12300 gives 2700 ms, shown as 2. The seconds
        // are truncated, so the button appears once less than 1000 ms remain.
        long skipTime = ssaiAd.getStartTime() + skipOffset;
        long timeToSkip = skipTime - playheadPosition;
        int secondsLeft = (int) TimeUnit.MILLISECONDS.toSeconds(timeToSkip);
        if (secondsLeft > 0) {
            countdownActive = true;
            showCountdown(secondsLeft);
        } else {
            // The button and listener are set once per transition. Falling back into the countdown
            // re-arms this.
            if (countdownActive) {
                countdownActive = false;
                showSkipButton();
                // A click seeks to the ad's end time.
                setSkipClickListener(ssaiAd.getEndTime());
            }
        }
    }

    private void setSkipClickListener(final long ssaiAdEndTime) {
        // A click seeks to the end of the ad.
        skipView.setOnClickListener(view -> {
            skipAd(ssaiAdEndTime, view);
        });
    }

}
