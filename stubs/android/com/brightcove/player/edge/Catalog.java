// Stand-in for the player SDK (not served by any registry): not the real library; only the members this app calls.
package com.brightcove.player.edge;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.brightcove.player.captioning.BrightcoveCaptionFormat;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.model.CuePoint;
import com.brightcove.player.model.DeliveryType;
import com.brightcove.player.model.Source;
import com.brightcove.player.model.SourceCollection;
import com.brightcove.player.model.Video;
import com.brightcove.player.network.HttpRequestConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Looks videos up in the playback API: GET {baseURL}/accounts/{accountId}/videos/{videoId} with the
 * policy key in the Accept header, and turns the JSON answer into a {@link Video}.
 */
public class Catalog {

    static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "catalog");
        thread.setDaemon(true);
        return thread;
    });

    protected final EventEmitter eventEmitter;
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String baseURL;
    private final String accountId;
    private final String policy;

    protected Catalog(EventEmitter eventEmitter, String baseURL, String accountId, String policy) {
        this.eventEmitter = eventEmitter;
        // The vendor's host is out of reach on test machines: "playback.api.url" names the stand-in server's.
        this.baseURL = System.getProperty("playback.api.url", baseURL);
        this.accountId = accountId;
        this.policy = policy;
    }

    public void findVideoByID(String videoId, VideoListener listener) {
        findVideoByID(videoId, null, listener);
    }

    /** The config's query parameters are appended as given (callers encode them). */
    public void findVideoByID(String videoId, HttpRequestConfig config, VideoListener listener) {
        StringBuilder url = new StringBuilder(baseURL).append("/accounts/").append(Uri.encode(accountId))
                .append("/videos/").append(Uri.encode(videoId, ":"));
        if (config != null) {
            char separator = '?';
            for (Map.Entry<String, String> parameter : config.getQueryParameters().entrySet()) {
                url.append(separator).append(parameter.getKey()).append('=').append(parameter.getValue());
                separator = '&';
            }
        }
        EXECUTOR.execute(() -> {
            String error;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
                if (policy != null) {
                    connection.setRequestProperty("Accept", "application/json;pk=" + policy);
                }
                int code = connection.getResponseCode();
                String body = read(code < 400 ? connection.getInputStream() : connection.getErrorStream());
                connection.disconnect();
                if (code < 400) {
                    Video video = toVideo(new JSONObject(body));
                    mainHandler.post(() -> listener.onVideo(video));
                    return;
                }
                error = errorCode(body, code);
            } catch (IOException | JSONException e) {
                error = e.toString();
            }
            String message = error;
            mainHandler.post(() -> listener.onError(message));
        });
    }

    /** The "error_code" of the API's error array, else the HTTP status. */
    private static String errorCode(String body, int code) {
        try {
            String errorCode = new JSONArray(body).getJSONObject(0).optString("error_code");
            if (!errorCode.isEmpty()) {
                return errorCode;
            }
        } catch (JSONException ignored) {
        }
        return "HTTP " + code;
    }

    static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    static String string(JSONObject json, String key) {
        return json.isNull(key) ? null : json.optString(key);
    }

    /**
     * Only the answer's id, name, description, duration, poster, thumbnail, offline flag, sources,
     * caption and subtitle tracks and cue points are read; other fields such as custom fields and
     * tags are dropped, whereas the SDK's own parser keeps them on the Video.
     */
    static Video toVideo(JSONObject json) {
        Map<String, Object> properties = new HashMap<>();
        properties.put(Video.Fields.ID, string(json, "id"));
        properties.put(Video.Fields.NAME, string(json, "name"));
        properties.put(Video.Fields.DESCRIPTION, string(json, "description"));
        properties.put(Video.Fields.DURATION, (int) json.optLong("duration"));
        properties.put(Video.Fields.STILL_IMAGE_URI, string(json, "poster"));
        properties.put(Video.Fields.THUMBNAIL, string(json, "thumbnail"));
        properties.put(Video.Fields.OFFLINE_PLAYBACK_ALLOWED, json.optBoolean("offline_enabled"));

        Map<DeliveryType, SourceCollection> collections = new EnumMap<>(DeliveryType.class);
        JSONArray sources = json.optJSONArray("sources");
        for (int i = 0; sources != null && i < sources.length(); i++) {
            JSONObject source = sources.optJSONObject(i);
            String src = source == null ? null : string(source, "src");
            if (src == null || src.isEmpty()) {
                continue;
            }
            String type = string(source, "type");
            DeliveryType deliveryType = deliveryType(type, string(source, "container"), src);
            Map<String, Object> sourceProperties = new HashMap<>();
            sourceProperties.put("url", src);
            sourceProperties.put("deliveryType", deliveryType);
            if (type != null) {
                sourceProperties.put("type", type);
            }
            if (source.has("width")) {
                sourceProperties.put("width", source.optInt("width"));
                sourceProperties.put("height", source.optInt("height"));
            }
            if (source.has("vmap")) {
                sourceProperties.put("vmap", string(source, "vmap"));
            }
            JSONObject keySystems = source.optJSONObject("key_systems");
            if (keySystems != null && keySystems.length() > 0) {
                sourceProperties.put("keySystems", keySystems.toString());
            }
            SourceCollection collection = collections.get(deliveryType);
            if (collection == null) {
                collection = new SourceCollection(new LinkedHashSet<Source>());
                collections.put(deliveryType, collection);
            }
            collection.getSources().add(new Source(sourceProperties));
        }

        List<Pair<Uri, BrightcoveCaptionFormat>> captionSources = new ArrayList<>();
        JSONArray tracks = json.optJSONArray("text_tracks");
        for (int i = 0; tracks != null && i < tracks.length(); i++) {
            JSONObject track = tracks.optJSONObject(i);
            String kind = track == null ? null : string(track, "kind");
            if ("captions".equals(kind) || "subtitles".equals(kind)) {
                String src = string(track, "src");
                String mime = string(track, "mime_type");
                captionSources.add(new Pair<>(Uri.parse(src == null ? "brightcove://in-manifest" : src),
                        new BrightcoveCaptionFormat(mime == null ? "text/vtt" : mime, string(track, "srclang"))));
            }
        }
        properties.put(Video.Fields.CAPTION_SOURCES, captionSources);

        List<CuePoint> cuePoints = new ArrayList<>();
        JSONArray cues = json.optJSONArray("cue_points");
        for (int i = 0; cues != null && i < cues.length(); i++) {
            JSONObject cue = cues.optJSONObject(i);
            if (cue == null) {
                continue;
            }
            Map<String, Object> cueProperties = new HashMap<>();
            cueProperties.put("id", string(cue, "id"));
            cueProperties.put("name", string(cue, "name"));
            cueProperties.put("type", string(cue, "type"));
            cueProperties.put("metadata", string(cue, "metadata"));
            cuePoints.add(new CuePoint(Math.round(cue.optDouble("time", 0) * 1000), cueProperties));
        }
        return new Video(properties, collections, cuePoints);
    }

    private static DeliveryType deliveryType(String type, String container, String url) {
        String text = ((type == null ? "" : type) + " " + (container == null ? "" : container)).toLowerCase(Locale.US);
        String path = Uri.parse(url).getPath();
        path = path == null ? "" : path.toLowerCase(Locale.US);
        if (text.contains("mpegurl") || path.endsWith(".m3u8")) {
            return DeliveryType.HLS;
        }
        if (text.contains("dash") || path.endsWith(".mpd")) {
            return DeliveryType.DASH;
        }
        if (text.contains("mp4") || path.endsWith(".mp4")) {
            return DeliveryType.MP4;
        }
        return DeliveryType.UNKNOWN;
    }

    public static class Builder {
        private final EventEmitter eventEmitter;
        private final String accountId;
        private String baseURL;
        private String policy;

        public Builder(EventEmitter eventEmitter, String accountId) {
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

        public Catalog build() {
            return new Catalog(eventEmitter, baseURL, accountId, policy);
        }
    }
}
