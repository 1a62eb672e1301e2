package app.playback;

import com.brightcove.player.model.Video;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Defines behavior for creating configuration options used for retrieving Video playback information.
 */
public interface PlaybackConfigSource {

    /**
     * Creates the JSONObject necessary to use for requests in Dynamic Configs.
     *
     * @param video Video instance
     * @return JSONObject
     * @throws JSONException representing any JSON issues encountered when building the request
     */
    JSONObject createConfigJson(final Video video) throws JSONException;
}
