// Stand-in for the player SDK (not served by any registry): not the real library; only the members this app calls.
package com.brightcove.player.mediacontroller;

/** Gets the preview thumbnails of the current video. */
public interface PreviewLoader {
    void setThumbnailDocument(ThumbnailDocument document);
}
