/*
 * Top-level body of a playback request that Gson turns into JSON. VideoPlaybackConfig passes a
 * null catalogParams when the video lacks an id or credentials; Gson then leaves that key out, and
 * keySystems may be added instead.
 */
package app.playback;

import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class PlaybackRequest {

    @SerializedName("accountId")
    private final String accountId;
    @SerializedName("catalogParams")
    private final CatalogParams catalogParams;
    @SerializedName("analyticsParams")
    private final AnalyticsParams analyticsParams;
    @SerializedName("tracks")
    private final Map<String, String> tracks;

    public PlaybackRequest(String accountId, CatalogParams catalogParams,
                           AnalyticsParams analyticsParams,
                           Map<String, String> tracks) {
        this.accountId = accountId;
        this.catalogParams = catalogParams;
        this.analyticsParams = analyticsParams;
        this.tracks = tracks;
    }
}
