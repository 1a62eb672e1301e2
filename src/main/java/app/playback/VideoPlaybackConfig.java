package app.playback;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.brightcove.player.model.Video;
import com.brightcove.player.util.Objects;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * This class inserts the needed values to perform a catalog mode dynamic configuration request.
 * <p>
 * Instances are assembled with the {@link Builder}; {@code createConfigJson(Video)} builds the request JSON.
 */
public class VideoPlaybackConfig implements PlaybackConfigSource {

    private static final String TAG = "b";
    /**
     * Shared by all instances. Used only to turn a PlaybackRequest into JSON text.
     */
    private static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private String accountId;
    private String adConfigId;
    private String applicationName;
    private String bcovAuthToken;
    private String deviceId;
    private Map<String, String> emeHeaders;
    private Context context;
    private String playerUrl;
    private String policyKey;
    private Map<String, String> tracks;
    private String watermarkingToken;

    /**
     * The Builder has setters only for account id, ad config id, application name, policy key and
     * watermarking token. Device id, auth token, tracks, player URL and EME headers therefore
     * start out null here.
     */
    private VideoPlaybackConfig(Builder builder) {
        context = Builder.getContext(builder);
        accountId = Builder.getAccountId(builder);
        policyKey = Builder.getPolicyKey(builder);
        deviceId = Builder.getDeviceId(builder);
        applicationName = Builder.getApplicationName(builder);
        bcovAuthToken = Builder.getBcovAuthToken(builder);
        adConfigId = Builder.getAdConfigId(builder);
        tracks = Builder.getTracks(builder);
        playerUrl = Builder.getPlayerUrl(builder);
        watermarkingToken = Builder.getWatermarkingToken(builder);
        emeHeaders = Builder.getEmeHeaders(builder);
    }

    /**
     * Creates a JSONObject (config) containing DRM params using PlaybackConfig object.
     *
     * @param video Video instance containing Video properties DRM configuration
     * @return JSONObject containing DRM configuration
     * @throws JSONException
     */
    @Override
    public JSONObject createConfigJson(Video video) throws JSONException {
        CatalogParams catalogParams = null;
        // Catalog params are sent only when the video has an id and either a policy key or an auth
        // token is set. Otherwise the request has no catalog params, and keySystems taken from the
        // video is sent instead.
        if (!TextUtils.isEmpty(video.getId()) && (!TextUtils.isEmpty(getPolicyKey()) || !TextUtils.isEmpty(getBcovAuthToken()))) {
            // The five-argument constructor used in the else branch stores an empty string as the
            // watermarking token.
            if (!TextUtils.isEmpty(getWatermarkingToken())) {
                catalogParams = new CatalogParams(getPolicyKey(), video.getId(), CatalogParams.CatalogType.VIDEO, getBcovAuthToken(), getAdConfigId(), getWatermarkingToken());
            } else {
                catalogParams = new CatalogParams(getPolicyKey(), video.getId(), CatalogParams.CatalogType.VIDEO, getBcovAuthToken(), getAdConfigId());
            }
        }

        String deviceId = getDeviceId();
        // Only null falls back to the platform ANDROID_ID. An empty configured device id is sent
        // as it is.
        if (deviceId == null) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        AnalyticsParams analyticsParams = new AnalyticsParams(deviceId, getApplicationName());
        // Tracks are rebuilt from the video's properties on every call. If neither property is
        // present the map is empty. A property value that is not a String throws
        // ClassCastException.
        Map<String, String> localTracks = new HashMap<>();
        // Add currently selected tracks
        if (video.getProperties().containsKey("selectedTextTrackLabel")) {
            localTracks.put("text", (String)video.getProperties().get("selectedTextTrackLabel"));
        }
        if (video.getProperties().containsKey("selectedAudioTrack")) {
            localTracks.put("audio", (String)video.getProperties().get("selectedAudioTrack"));
        }
        // Replaces the configured tracks, so getTracks() afterwards returns the tracks of the last
        // video passed here.
        tracks = localTracks;
        PlaybackRequest playbackRequest = null;
        JSONObject keySystems = null;
        // keySystems is built only when there are no catalog params. With catalog params it stays
        // null and is not added.
        if (catalogParams != null) {
            playbackRequest = new PlaybackRequest(getAccountId(), catalogParams, analyticsParams, getTracks());
        } else {
            playbackRequest = new PlaybackRequest(getAccountId(), null, analyticsParams, getTracks());
            keySystems = createKeySystems(video);
        }

        JSONObject object = null;
        object = new JSONObject(gson.toJson(playbackRequest));
        if (keySystems != null) {
            object.putOpt("keySystems", keySystems);
        }
        // Null when no headers are configured or they cannot be converted. In that case the key is
        // left out.
        JSONObject emeHeaders = createEmeHeaders();
        if (emeHeaders != null) {
            object.putOpt("emeHeaders", emeHeaders);
        }
        // An empty or null player URL leaves the key out entirely.
        if (!TextUtils.isEmpty(getPlayerUrl())) {
            object.putOpt("playerUrl", getPlayerUrl());
        }
        return object;
    }

    /**
     * Returns {"com.widevine.alpha": {"url": <defaultUrl>}} when the "defaultUrl" property is a
     * non-empty String. Otherwise it returns null. The log line fires only for an empty String; a
     * missing or non-String value returns null without logging.
     */
    JSONObject createKeySystems(Video video) {
        JSONObject object = null;
        JSONObject url = null;
        // Get the remote license url from properties
        final Object remoteLicenseUrl = video.getProperties().get("defaultUrl");

        if (remoteLicenseUrl instanceof String) {
            final String licenseUrl = (String) remoteLicenseUrl;
            if (!TextUtils.isEmpty(licenseUrl)) {
                try {
                    url = new JSONObject();
                    url.putOpt("url", licenseUrl);
                    object = new JSONObject();
                    object.putOpt("com.widevine.alpha", url);
                } catch (JSONException ex) {
                    // A null result makes createConfigJson leave keySystems out instead of
                    // failing.
                    object = null;
                }
            } else {
                Log.e(TAG, "Remote license URL was null. Not creating a keySystems JSON object.");
            }
        }

        return object;
    }

    /**
     * Creates a JSONObject from the configured EME headers, or null if there are none.
     */
    JSONObject createEmeHeaders() {
        JSONObject eme = null;
        try {
            // A null or empty map gives null, not an empty object. Any exception during conversion
            // is swallowed and also gives null.
            if (getEmeHeaders() != null && !getEmeHeaders().isEmpty()) {
                eme = new JSONObject(getEmeHeaders());
            }
        } catch (Exception ignored) { }

        return eme;
    }

    /**
     * @return The target Account Number for this request.
     */
    public String getAccountId() {
        return accountId;
    }

    /**
     * The identifier for the dynamic ad configuration to be applied with the video
     *
     * @return The ad configuration identifier
     */
    public String getAdConfigId() {
        return adConfigId;
    }

    /**
     * Description of the application associated with the request
     *
     * @return The application description
     */
    public String getApplicationName() {
        return applicationName;
    }

    /**
     * @return The authorization token
     */
    public String getBcovAuthToken() {
        return bcovAuthToken;
    }

    /**
     * The map of EME headers
     *
     * @return the map of EME headers
     */
    public Map<String, String> getEmeHeaders() {
        return emeHeaders;
    }

    /**
     * @return The player URL
     */
    public String getPlayerUrl() {
        return playerUrl;
    }

    /**
     * @return The Player Account Policy Key associated with the request.
     */
    public String getPolicyKey() {
        return policyKey;
    }

    /**
     * The selected tracks (text or audio) sent with the request.
     *
     * @return The tracks
     */
    public Map<String, String> getTracks() {
        return tracks;
    }

    /**
     * @return The device id
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * @return The watermarking token
     */
    public String getWatermarkingToken() {
        return watermarkingToken;
    }

    /**
     * The embedded builder class for assembling the values required to make a dynamic config request.
     */
    public static class Builder {
        private String accountId;
        private String adConfigId;
        private String applicationName;
        private String bcovAuthToken;
        private String deviceId;
        private Map<String, String> emeHeaders;
        private Context context;
        private String playerUrl;
        private String policyKey;
        private Map<String, String> tracks;
        private String watermarkingToken;

        /**
         * Create a new Builder with the required Context object.
         *
         * @param context The associated context. Cannot be null.
         */
        public Builder(Context context) {
            Objects.requireNonNull(context, "Context cannot be null");
            // Keeps the application context rather than the one passed in, so the config does not
            // hold on to an Activity.
            this.context = context.getApplicationContext();
        }

        /**
         * These package-level accessors exist for the outer class constructor to read the
         * Builder's private fields.
         */
        static String getAccountId(Builder builder) {
            return builder.accountId;
        }

        static String getAdConfigId(Builder builder) {
            return builder.adConfigId;
        }

        static String getApplicationName(Builder builder) {
            return builder.applicationName;
        }

        static String getBcovAuthToken(Builder builder) {
            return builder.bcovAuthToken;
        }

        static String getDeviceId(Builder builder) {
            return builder.deviceId;
        }

        static Map getEmeHeaders(Builder builder) {
            return builder.emeHeaders;
        }

        static Context getContext(Builder builder) {
            return builder.context;
        }

        static String getPlayerUrl(Builder builder) {
            return builder.playerUrl;
        }

        static String getPolicyKey(Builder builder) {
            return builder.policyKey;
        }

        static Map getTracks(Builder builder) {
            return builder.tracks;
        }

        static String getWatermarkingToken(Builder builder) {
            return builder.watermarkingToken;
        }

        /**
         * Creates the VideoPlaybackConfig with the specified values.
         */
        public VideoPlaybackConfig build() {
            return new VideoPlaybackConfig(this);
        }

        public Builder setAccountId(String accountId) {
            this.accountId = accountId;
            return this;
        }

        public Builder setAdConfigId(String adConfigId) {
            this.adConfigId = adConfigId;
            return this;
        }

        public Builder setApplicationName(String applicationName) {
            this.applicationName = applicationName;
            return this;
        }

        public Builder setPolicyKey(String policyKey) {
            this.policyKey = policyKey;
            return this;
        }

        public Builder setWatermarkingToken(String watermarkingToken) {
            this.watermarkingToken = watermarkingToken;
            return this;
        }
    }
}
