/*
 * Immutable pair of user and application identifiers that Gson writes under the keys "user" and
 * "application" in a playback request.
 */
package app.playback;

import com.google.gson.annotations.SerializedName;

public class AnalyticsParams {

    @SerializedName("user")
    private final String userId;
    @SerializedName("application")
    private final String applicationId;

    public AnalyticsParams(String userId, String applicationId) {
        this.userId = userId;
        this.applicationId = applicationId;
    }
}
