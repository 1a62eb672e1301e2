// Stand-in for the player SDK (not served by any registry): not the real library; only the members this app calls.
package com.brightcove.player.mediacontroller;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.brightcove.player.view.BaseVideoView;

/**
 * Adds a control bar with a seek bar at the bottom of the video view. The stand-in has no layout
 * resources, so the bar is built in code whatever the layout id.
 */
public class BrightcoveMediaController {

    private final BrightcoveControlBar controlBar;
    private final BrightcoveSeekBar seekBar;

    public BrightcoveMediaController(BaseVideoView videoView, int layoutId) {
        Context context = videoView.getContext();
        controlBar = new BrightcoveControlBar(context);
        seekBar = new BrightcoveSeekBar(context, videoView.getEventEmitter());
        controlBar.addView(seekBar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        videoView.addView(controlBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /** True on a television. */
    public static boolean checkTvMode(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        return uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    public BrightcoveSeekBar getBrightcoveSeekBar() {
        return seekBar;
    }

    public BrightcoveControlBar getBrightcoveControlBar() {
        return controlBar;
    }
}
