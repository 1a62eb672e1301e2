// Stand-in for the player SDK (not served by any registry): not the real library; only the members this app calls.
package com.brightcove.player.mediacontroller;

import android.os.AsyncTask;

import com.brightcove.player.captioning.PreviewThumbnailFormat;

import java.io.IOException;

/** Builds the thumbnail document off the main thread; a failure gives ThumbnailDocument.EMPTY. */
public class LoadPreviewThumbnailTask extends AsyncTask<PreviewThumbnailFormat, Void, ThumbnailDocument> {

    public interface Callback {
        void onThumbnailDocumentLoaded(ThumbnailDocument document);
    }

    private final ThumbnailDocumentCreator creator;
    private final Callback callback;

    public LoadPreviewThumbnailTask(ThumbnailDocumentCreator creator, Callback callback) {
        this.creator = creator;
        this.callback = callback;
    }

    @Override
    protected ThumbnailDocument doInBackground(PreviewThumbnailFormat... formats) {
        try {
            return creator.create(formats[0]);
        } catch (IOException | RuntimeException e) {
            android.util.Log.w("LoadPreviewThumbnail", "Cannot load thumbnails", e);
            return ThumbnailDocument.EMPTY;
        }
    }

    @Override
    protected void onPostExecute(ThumbnailDocument document) {
        callback.onThumbnailDocumentLoaded(document);
    }
}
