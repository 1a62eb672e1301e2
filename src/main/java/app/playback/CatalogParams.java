/*
 * Immutable catalog section of a playback request, serialized by Gson with the annotated key
 * names. VideoPlaybackConfig builds one only when the video has an id and either a policy key or
 * an auth token is set, choosing the six-argument form when a watermarking token is present.
 */
package app.playback;

import com.google.gson.annotations.SerializedName;

public class CatalogParams {

    @SerializedName("policyKey")
    private final String policyKey;
    @SerializedName("id")
    private final String videoId;
    @SerializedName("type")
    private final CatalogType mediaType;
    @SerializedName("bcovAuthToken")
    private final String bcovAuthToken;
    @SerializedName("adConfigId")
    private final String adConfigId;
    @SerializedName("watermarkingToken")
    private final String watermarkingToken;


    public CatalogParams(String policyKey, String videoId, CatalogType mediaType, String bcovAuthToken,
                         String adConfigId) {
        this.policyKey = policyKey;
        this.videoId = videoId;
        this.mediaType = mediaType;
        this.bcovAuthToken = bcovAuthToken;
        this.adConfigId = adConfigId;
        // Without a watermarking token the field is an empty string rather than null, so Gson
        // still writes the watermarkingToken key; Gson's default skips null fields.
        watermarkingToken = "";
    }

    public CatalogParams(String policyKey, String videoId, CatalogType mediaType, String bcovAuthToken,
                         String adConfigId, String watermarkingToken) {
        this.policyKey = policyKey;
        this.videoId = videoId;
        this.mediaType = mediaType;
        this.bcovAuthToken = bcovAuthToken;
        this.adConfigId = adConfigId;
        this.watermarkingToken = watermarkingToken;
    }

    /**
     * Written to JSON as the lowercase annotated names "unknown" or "video", not as the constant
     * names.
     */
    public enum CatalogType {
        @SerializedName("unknown")
        UNKNOWN,
        @SerializedName("video")
        VIDEO
    }
}
