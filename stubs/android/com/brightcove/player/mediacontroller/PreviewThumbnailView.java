// Stand-in for the player SDK (not served by any registry): not the real library; only the members this app calls.
package com.brightcove.player.mediacontroller;

import com.brightcove.player.view.BaseVideoView;

/** A seek bar that can show preview thumbnails. */
public interface PreviewThumbnailView {

    void reset();

    void setPreviewLoader(PreviewLoader previewLoader);

    void attachPreviewFrameLayout(BaseVideoView videoView, BrightcoveControlBar controlBar);
}
