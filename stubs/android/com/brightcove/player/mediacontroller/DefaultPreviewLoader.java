// Stand-in for the player SDK (not served by any registry): not the real library; only the members this app calls.
package com.brightcove.player.mediacontroller;

import android.content.Context;

/** Keeps the latest thumbnail document. */
public class DefaultPreviewLoader implements PreviewLoader {

    private volatile ThumbnailDocument document = ThumbnailDocument.EMPTY;

    private DefaultPreviewLoader() {
    }

    public static DefaultPreviewLoader createDefault(Context context) {
        return new DefaultPreviewLoader();
    }

    @Override
    public void setThumbnailDocument(ThumbnailDocument document) {
        this.document = document;
    }
}
