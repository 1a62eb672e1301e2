// Stand-in for the player SDK (not served by any registry): not the real library; only the members this app calls.
package com.brightcove.player.mediacontroller;

import android.view.KeyEvent;

/** Gets the key events of the media controller first; true consumes the event. */
public interface MediaControllerKeyDispatcher {
    boolean dispatchKeyEvent(KeyEvent event);
}
