// Stand-in for the player SDK (not served by any registry): not the real library; only the members this app calls.
package com.brightcove.player.mediacontroller;

import com.brightcove.player.captioning.PreviewThumbnailFormat;

import java.io.IOException;

public interface ThumbnailDocumentCreator {
    ThumbnailDocument create(PreviewThumbnailFormat format) throws IOException;
}
