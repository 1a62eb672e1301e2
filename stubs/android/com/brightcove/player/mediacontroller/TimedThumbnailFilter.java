// Stand-in for the player SDK (not served by any registry): not the real library; only the members this app calls.
package com.brightcove.player.mediacontroller;

import java.util.List;

/** Narrows a list of timed thumbnails. */
public interface TimedThumbnailFilter {

    TimedThumbnailFilter NO_FILTER = thumbnails -> thumbnails;

    List filter(List thumbnails);
}
