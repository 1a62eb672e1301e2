// Stand-in for the player SDK (not served by any registry): not the real library; only the members this app calls.
package com.brightcove.player.mediacontroller;

import android.content.Context;
import android.widget.LinearLayout;

/** The row of controls at the bottom of the player. */
public class BrightcoveControlBar extends LinearLayout {

    public BrightcoveControlBar(Context context) {
        super(context);
    }
}
