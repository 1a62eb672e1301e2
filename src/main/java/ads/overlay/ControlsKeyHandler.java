/*
 * Key dispatcher for the ad media controls that asks the player to show its controls when a key is
 * released, without consuming the key.
 */
package ads.overlay;

import android.view.KeyEvent;
import android.view.View;

import com.brightcove.player.event.AbstractComponent;
import com.brightcove.player.event.Emits;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.ListensFor;
import com.brightcove.player.mediacontroller.MediaControllerKeyDispatcher;

import app.ads.ControlViewIds;

@Emits(events = { "showMediaControls" })
@ListensFor(events = { })
final class ControlsKeyHandler extends AbstractComponent implements MediaControllerKeyDispatcher {

    private final View keyView;

    ControlsKeyHandler(View mediaControls, EventEmitter emitter) {
        super(emitter, ControlsKeyHandler.class);
        // May be null when the controls layout has no skip_ad view; isKeyViewFocused then reports
        // false.
        keyView = mediaControls.findViewById(ControlViewIds.skip_ad);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP) {
            // A center press while the skip view has focus emits nothing, leaving the press to the
            // skip view; any other released key always emits.
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
                if (!isKeyViewFocused()) {
                    eventEmitter.emit("showMediaControls");
                }
            }

            else {
                eventEmitter.emit("showMediaControls");
            }
        }
        // Returning false lets normal key handling continue after the emit.
        return false;
    }

    private boolean isKeyViewFocused() {
        return keyView != null && keyView.hasFocus();
    }

}
