// Stand-in for the player SDK (not served by any registry): not the real library; only the members this app calls.
package com.brightcove.player.edge;

import com.brightcove.player.model.Video;

/** Result of a catalog lookup, delivered on the main thread. */
public abstract class VideoListener {

    public abstract void onVideo(Video video);

    public void onError(String error) {
        android.util.Log.e("VideoListener", error);
    }
}
