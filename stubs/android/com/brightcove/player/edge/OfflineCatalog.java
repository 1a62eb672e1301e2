// Stand-in for the player SDK (not served by any registry): not the real library; only the members this app calls.
package com.brightcove.player.edge;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.exception.InvalidDownloadPathException;
import com.brightcove.player.model.DeliveryType;
import com.brightcove.player.model.Source;
import com.brightcove.player.model.SourceCollection;
import com.brightcove.player.model.Video;
import com.brightcove.player.network.DownloadStatus;
import com.brightcove.player.network.HttpRequestConfig;
import com.brightcove.player.offline.ExternalFileCreator;
import com.brightcove.player.offline.MediaDownloadable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Downloads a video's preferred source (MP4 first) as one file into
 * {downloads folder}/{video id}/, with a video.json beside it once complete, so that
 * findOfflineVideoById can read the offline copy back. Listeners and callbacks run on the main
 * thread. The licence server stand-in refuses every licence request.
 */
public class OfflineCatalog extends Catalog implements MediaDownloadable {

    private static final int NOT_QUEUED = 0;
    private static final int PENDING = 1;
    private static final int DOWNLOADING = 2;
    private static final int PAUSED = -4;
    private static final int COMPLETE = 8;
    private static final int ERROR_UNKNOWN = 1000;
    private static final int ERROR_UNHANDLED_HTTP_CODE = 1002;
    private static final int ERROR_INSUFFICIENT_SPACE = 1006;
    private static final String INFO_FILE = "video.json";

    private final Context context;
    private final ExternalFileCreator fileCreator;
    private final List<DownloadEventListener> downloadEventListeners = new CopyOnWriteArrayList<>();
    private final Map<String, Download> downloads = new ConcurrentHashMap<>();
    /**
     * The stub only stores these three flags; run never checks the network type, so a download
     * goes ahead on mobile, metered or roaming connections whatever they are set to. In the SDK's
     * OfflineCatalog they decide whether downloads may use such connections.
     */
    private boolean mobileDownloadAllowed = true;
    private boolean meteredDownloadAllowed = true;
    private boolean roamingDownloadAllowed = true;

    private static final class Download {
        final Video video;
        final Source source;
        final File file;
        volatile boolean paused;
        volatile boolean cancelled;
        boolean running;
        volatile int code = PENDING;
        volatile long bytes;
        volatile long total = -1;

        Download(Video video, Source source, File file) {
            this.video = video;
            this.source = source;
            this.file = file;
        }
    }

    private interface ListenerCall {
        void call(DownloadEventListener listener);
    }

    private OfflineCatalog(Builder builder) {
        super(builder.eventEmitter, builder.baseURL, builder.accountId, builder.policy);
        context = builder.context;
        fileCreator = builder.fileCreator;
    }

    public boolean isMobileDownloadAllowed() {
        return mobileDownloadAllowed;
    }

    public void setMobileDownloadAllowed(boolean allowed) {
        mobileDownloadAllowed = allowed;
    }

    public boolean isMeteredDownloadAllowed() {
        return meteredDownloadAllowed;
    }

    public void setMeteredDownloadAllowed(boolean allowed) {
        meteredDownloadAllowed = allowed;
    }

    public boolean isRoamingDownloadAllowed() {
        return roamingDownloadAllowed;
    }

    public void setRoamingDownloadAllowed(boolean allowed) {
        roamingDownloadAllowed = allowed;
    }

    @Override
    public void addDownloadEventListener(DownloadEventListener listener) {
        downloadEventListeners.add(listener);
    }

    @Override
    public void removeDownloadEventListener(DownloadEventListener listener) {
        downloadEventListeners.remove(listener);
    }

    public void findOfflineVideoById(String videoId, OfflineCallback<Video> callback) {
        EXECUTOR.execute(() -> {
            try {
                Video video = null;
                File info = videoId == null ? null : new File(folder(videoId), INFO_FILE);
                if (info != null && info.isFile()) {
                    video = toVideo(new JSONObject(read(new FileInputStream(info))));
                    video.setOfflineCopy(true);
                }
                Video result = video;
                mainHandler.post(() -> callback.onSuccess(result));
            } catch (IOException | JSONException | InvalidDownloadPathException e) {
                mainHandler.post(() -> callback.onFailure(e));
            }
        });
    }

    public void requestPurchaseLicense(Video video, EventListener listener) {
        refuseLicense(video, listener);
    }

    public void requestPurchaseLicense(Video video, EventListener listener, HttpRequestConfig config) {
        refuseLicense(video, listener);
    }

    public void requestRentalLicense(Video video, Date absoluteExpiration, long playDuration, EventListener listener) {
        refuseLicense(video, listener);
    }

    public void requestRentalLicense(Video video, Date absoluteExpiration, long playDuration, EventListener listener,
                                     HttpRequestConfig config) {
        refuseLicense(video, listener);
    }

    // The stand-in licence server refuses every request.
    private void refuseLicense(Video video, EventListener listener) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("video", video);
        properties.put("error", new IllegalStateException("Licence request refused"));
        mainHandler.post(() -> listener.processEvent(new Event("odrmLicenseError", properties)));
    }

    public void downloadVideo(Video video, OfflineCallback<DownloadStatus> callback) {
        Download download = restore(video);
        if (download != null && (download.code == PENDING || download.code == DOWNLOADING || download.code == COMPLETE)) {
            DownloadStatus status = status(download);
            mainHandler.post(() -> callback.onSuccess(status));
            return;
        }
        Source source = pickSource(video);
        if (video.getId() == null || source == null) {
            mainHandler.post(() -> callback.onFailure(new IllegalArgumentException("Video has no id or no source")));
            return;
        }
        try {
            download = new Download(video, source, mediaFile(video.getId(), source));
        } catch (InvalidDownloadPathException e) {
            mainHandler.post(() -> callback.onFailure(e));
            return;
        }
        downloads.put(video.getId(), download);
        notifyListeners(listener -> listener.onDownloadRequested(video));
        DownloadStatus status = status(download);
        mainHandler.post(() -> callback.onSuccess(status));
        start(download);
    }

    public void pauseVideoDownload(Video video, OfflineCallback<Integer> callback) {
        Download download = restore(video);
        int code = NOT_QUEUED;
        if (download != null) {
            synchronized (download) {
                if (download.code == PENDING || download.code == DOWNLOADING) {
                    download.paused = true;
                    download.code = PAUSED;
                }
                code = download.code;
            }
        }
        int result = code;
        mainHandler.post(() -> callback.onSuccess(result));
    }

    public void resumeVideoDownload(Video video, OfflineCallback<Integer> callback) {
        Download download = restore(video);
        if (download != null && download.code != PENDING && download.code != DOWNLOADING && download.code != COMPLETE) {
            start(download);
        }
        int code = download == null ? NOT_QUEUED : download.code;
        mainHandler.post(() -> callback.onSuccess(code));
    }

    public void deleteVideo(Video video, OfflineCallback<Boolean> callback) {
        Download download = restore(video);
        boolean deleted = false;
        if (download != null) {
            download.cancelled = true;
            downloads.remove(video.getId());
            deleted = deleteAll(download.file.getParentFile());
            boolean running = download.code == PENDING || download.code == DOWNLOADING;
            notifyListeners(listener -> {
                if (running) {
                    listener.onDownloadCanceled(video);
                } else {
                    listener.onDownloadDeleted(video);
                }
            });
        }
        boolean result = deleted;
        mainHandler.post(() -> callback.onSuccess(result));
    }

    public void getVideoDownloadStatus(Video video, OfflineCallback<DownloadStatus> callback) {
        Download download = restore(video);
        DownloadStatus status = download != null ? status(download)
                : new DownloadStatus(NOT_QUEUED, 0, 0, -1, statusMessage(NOT_QUEUED));
        mainHandler.post(() -> callback.onSuccess(status));
    }

    /** The size of the download when known, else the Content-Length the source's server reports. */
    @Override
    public void estimateSize(Video video, OnVideoSizeCallback callback) {
        Download download = restore(video);
        Source source = pickSource(video);
        if ((download != null && download.total > 0) || source == null) {
            long size = download != null ? download.total : -1;
            mainHandler.post(() -> callback.onVideoSizeEstimated(size));
            return;
        }
        EXECUTOR.execute(() -> {
            long size = -1;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(source.getUrl()).openConnection();
                connection.setRequestMethod("HEAD");
                if (connection.getResponseCode() < 400) {
                    size = connection.getContentLengthLong();
                }
                connection.disconnect();
            } catch (IOException ignored) {
            }
            long result = size;
            mainHandler.post(() -> callback.onVideoSizeEstimated(result));
        });
    }

    /** One file is downloaded per video, so there are no tracks to choose: the bundle is empty. */
    @Override
    public void getMediaFormatTracksAvailable(Video video, MediaFormatListener listener) {
        mainHandler.post(() -> listener.onResult(this, new Bundle()));
    }

    /** One file per video: there is nothing to configure. */
    @Override
    public void setConfigurationBundle(Bundle bundle) {
    }

    private void start(Download download) {
        synchronized (download) {
            download.paused = false;
            download.code = PENDING;
            if (!download.running) {
                download.running = true;
                EXECUTOR.execute(() -> run(download));
            }
        }
    }

    private void run(Download download) {
        HttpURLConnection connection = null;
        boolean stoppedEarly = false;
        try {
            long have = download.file.isFile() ? download.file.length() : 0;
            connection = (HttpURLConnection) new URL(download.source.getUrl()).openConnection();
            if (have > 0) {
                connection.setRequestProperty("Range", "bytes=" + have + "-");
            }
            int code = connection.getResponseCode();
            if (code >= 400) {
                fail(download, ERROR_UNHANDLED_HTTP_CODE);
                return;
            }
            boolean append = code == HttpURLConnection.HTTP_PARTIAL;
            have = append ? have : 0;
            long length = connection.getContentLengthLong();
            download.bytes = have;
            download.total = length < 0 ? -1 : have + length;
            if (length > 0 && download.file.getParentFile().getUsableSpace() < length) {
                fail(download, ERROR_INSUFFICIENT_SPACE);
                return;
            }
            download.code = DOWNLOADING;
            HashMap<String, Serializable> media = new HashMap<>();
            media.put("renditionUrl", download.source.getUrl());
            media.put("renditionMimeType", connection.getContentType());
            media.put("renditionWidth", (Serializable) download.source.getProperties().get("width"));
            media.put("renditionHeight", (Serializable) download.source.getProperties().get("height"));
            long total = download.total;
            notifyListeners(listener -> listener.onDownloadStarted(download.video, total, media));
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(download.file, append)) {
                byte[] buffer = new byte[16384];
                long lastReport = 0;
                int count = 0;
                while (!(stoppedEarly = download.paused || download.cancelled) && (count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    download.bytes += count;
                    if (System.nanoTime() / 1000000 - lastReport >= 500) {
                        lastReport = System.nanoTime() / 1000000;
                        DownloadStatus status = status(download);
                        notifyListeners(listener -> listener.onDownloadProgress(download.video, status));
                    }
                }
            }
            if (stoppedEarly) {
                synchronized (download) {
                    if (!download.paused) {
                        return;
                    }
                    download.code = PAUSED;
                }
                DownloadStatus status = status(download);
                notifyListeners(listener -> listener.onDownloadPaused(download.video, status));
                return;
            }
            download.total = download.bytes;
            writeInfo(download);
            download.code = COMPLETE;
            DownloadStatus status = status(download);
            notifyListeners(listener -> listener.onDownloadCompleted(download.video, status));
        } catch (IOException | JSONException e) {
            android.util.Log.w("OfflineCatalog", "Download failed: " + download.source.getUrl(), e);
            if (!download.cancelled) {
                fail(download, ERROR_UNKNOWN);
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            // Resumed while this run was stopping: go on from the file's length.
            boolean again;
            synchronized (download) {
                again = stoppedEarly && !download.paused && !download.cancelled;
                download.running = again;
            }
            if (again) {
                EXECUTOR.execute(() -> run(download));
            }
        }
    }

    private void fail(Download download, int reason) {
        download.code = reason;
        DownloadStatus status = status(download);
        notifyListeners(listener -> listener.onDownloadFailed(download.video, status));
    }

    /** The offline copy's description: the video's fields, with the downloaded file as its source. */
    private void writeInfo(Download download) throws IOException, JSONException {
        Map<String, Object> properties = download.video.getProperties();
        JSONObject json = new JSONObject();
        json.put("id", download.video.getId());
        json.put("name", download.video.getName());
        json.put("description", properties.get(Video.Fields.DESCRIPTION));
        json.put("duration", download.video.getDuration());
        json.put("poster", properties.get(Video.Fields.STILL_IMAGE_URI));
        json.put("offline_enabled", download.video.isOfflinePlaybackAllowed());
        JSONObject source = new JSONObject();
        source.put("src", Uri.fromFile(download.file).toString());
        source.put("type", download.source.getProperties().get("type"));
        json.put("sources", new JSONArray().put(source));
        try (OutputStream out = new FileOutputStream(new File(download.file.getParentFile(), INFO_FILE))) {
            out.write(json.toString().getBytes("UTF-8"));
        }
    }

    /** The download of the video, known in memory or found on disk; null when there is none. */
    private Download restore(Video video) {
        String id = video.getId();
        Download download = id == null ? null : downloads.get(id);
        Source source = pickSource(video);
        if (download != null || id == null || source == null) {
            return download;
        }
        File file;
        try {
            file = mediaFile(id, source);
        } catch (InvalidDownloadPathException e) {
            return null;
        }
        if (!file.isFile()) {
            return null;
        }
        download = new Download(video, source, file);
        download.bytes = file.length();
        if (new File(file.getParentFile(), INFO_FILE).isFile()) {
            download.code = COMPLETE;
            download.total = download.bytes;
        } else {
            download.code = PAUSED;
            download.paused = true;
        }
        downloads.put(id, download);
        return download;
    }

    /** The video's MP4 source if it has one, else its first source. */
    private static Source pickSource(Video video) {
        Source first = null;
        for (Map.Entry<DeliveryType, SourceCollection> entry : video.getSourceCollections().entrySet()) {
            for (Source source : entry.getValue().getSources()) {
                if (entry.getKey() == DeliveryType.MP4) {
                    return source;
                }
                first = first == null ? source : first;
            }
        }
        return first;
    }

    private File folder(String videoId) throws InvalidDownloadPathException {
        File root = fileCreator.getDownloadsFolder(context);
        if (root == null) {
            throw new InvalidDownloadPathException("No downloads folder");
        }
        return new File(root, videoId.replaceAll("[^A-Za-z0-9._-]", "_"));
    }

    private File mediaFile(String videoId, Source source) throws InvalidDownloadPathException {
        String name = Uri.parse(source.getUrl()).getLastPathSegment();
        int dot = name == null ? -1 : name.lastIndexOf('.');
        File folder = folder(videoId);
        folder.mkdirs();
        return new File(folder, "media" + (dot < 0 ? "" : name.substring(dot)));
    }

    private static boolean deleteAll(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAll(child);
            }
        }
        return file.delete();
    }

    private DownloadStatus status(Download download) {
        return new DownloadStatus(download.code, download.code >= ERROR_UNKNOWN ? download.code : 0,
                download.bytes, download.total, statusMessage(download.code));
    }

    /** The app's "download_status_..." string for the code, if it has one. */
    private int statusMessage(int code) {
        String name = code == NOT_QUEUED ? "not_queued" : code == PENDING ? "pending" : code == DOWNLOADING ? "downloading"
                : code == PAUSED ? "paused" : code == COMPLETE ? "complete" : "failed";
        int id = context.getResources().getIdentifier("download_status_" + name, "string", context.getPackageName());
        return id != 0 ? id : android.R.string.unknownName;
    }

    private void notifyListeners(ListenerCall call) {
        mainHandler.post(() -> {
            for (DownloadEventListener listener : downloadEventListeners) {
                call.call(listener);
            }
        });
    }

    public static class Builder {
        private final Context context;
        private final EventEmitter eventEmitter;
        private final String accountId;
        private String baseURL;
        private String policy;
        private ExternalFileCreator fileCreator = new ExternalFileCreator();

        public Builder(Context context, EventEmitter eventEmitter, String accountId) {
            this.context = context;
            this.eventEmitter = eventEmitter;
            this.accountId = accountId;
        }

        public Builder setBaseURL(String baseURL) {
            this.baseURL = baseURL;
            return this;
        }

        public Builder setPolicy(String policy) {
            this.policy = policy;
            return this;
        }

        public Builder setDownloadFileCreator(ExternalFileCreator fileCreator) {
            this.fileCreator = fileCreator;
            return this;
        }

        public OfflineCatalog build() {
            return new OfflineCatalog(this);
        }
    }
}
