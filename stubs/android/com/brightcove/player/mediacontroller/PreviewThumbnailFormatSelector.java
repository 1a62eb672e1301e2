// Stand-in for the player SDK (not served by any registry): not the real library; only the members this app calls.
package com.brightcove.player.mediacontroller;

import com.brightcove.player.captioning.PreviewThumbnailFormat;

import java.util.List;

public interface PreviewThumbnailFormatSelector {
    /** One of the formats, or PreviewThumbnailFormat.EMPTY when there are none. */
    PreviewThumbnailFormat select(List<PreviewThumbnailFormat> formats);
}
