// Stand-in for the player SDK (not served by any registry): not the real library; only the members this app calls.
package com.brightcove.player.offline;

import android.os.Bundle;

import com.brightcove.player.model.Video;
import com.brightcove.player.network.DownloadStatus;

import java.io.Serializable;
import java.util.Map;

/** Something that downloads videos for offline playback. */
public interface MediaDownloadable {

    void addDownloadEventListener(DownloadEventListener listener);

    void removeDownloadEventListener(DownloadEventListener listener);

    void estimateSize(Video video, OnVideoSizeCallback callback);

    void getMediaFormatTracksAvailable(Video video, MediaFormatListener listener);

    void setConfigurationBundle(Bundle bundle);

    /** Called on the main thread. */
    interface DownloadEventListener {
        void onDownloadRequested(Video video);

        void onDownloadStarted(Video video, long estimatedSize, Map<String, Serializable> mediaProperties);

        void onDownloadProgress(Video video, DownloadStatus status);

        void onDownloadPaused(Video video, DownloadStatus status);

        void onDownloadCompleted(Video video, DownloadStatus status);

        void onDownloadCanceled(Video video);

        void onDownloadDeleted(Video video);

        void onDownloadFailed(Video video, DownloadStatus status);
    }

    interface OnVideoSizeCallback {
        /** Size in bytes, or -1 when it cannot be known. */
        void onVideoSizeEstimated(long size);
    }

    interface MediaFormatListener {
        void onResult(MediaDownloadable mediaDownloadable, Bundle mediaFormatBundle);
    }
}
