/*
 * Wraps one SharedPreferences with typed setters for the guide's last channel, stored offset and
 * player flags, plus a getter for the last channel. getInstance builds one shared store over the
 * private file on its first call. Each setter writes one key through apply, which updates memory
 * at once and disk in the background.
 */
package app.epg2;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The guide's own settings, kept in the private EPG_PREFS file.
 */
public class PreferenceStore {

    private static final String FILE_NAME = "EPG_PREFS";
    private static final String LAST_CHANNEL_ID = "LAST_CHANNEL_ID";
    private static final String STORED_OFFSET = "STORED_OFFSET";
    private static final String PLAYER_IN_FOREGROUND = "PLAYER_IN_FOREGROUND";
    private static final String PLAYER_EXITED = "PLAYER_EXITED";
    private static final String REFRESH_REQUIRED = "REFRESH_REQUIRED";

    private static PreferenceStore instance;

    private final SharedPreferences prefs;

    public PreferenceStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static synchronized PreferenceStore getInstance(Context context) {
        if (instance == null) {
            // The application context keeps this process-wide instance from holding an activity.
            instance = new PreferenceStore(context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE));
        }
        return instance;
    }

    /**
     * Null when no channel is stored.
     */
    public Long getLastChannelId() {
        // The contains check tells an absent key from a stored 0, which getLong alone would return
        // for both.
        return prefs.contains(LAST_CHANNEL_ID) ? prefs.getLong(LAST_CHANNEL_ID, 0L) : null;
    }

    public void setLastChannelId(Long channelId) {
        // Removing the key makes getLastChannelId return null again.
        if (channelId == null) {
            prefs.edit().remove(LAST_CHANNEL_ID).apply();
        } else {
            prefs.edit().putLong(LAST_CHANNEL_ID, channelId).apply();
        }
    }

    public void saveOffset(long offset) {
        prefs.edit().putLong(STORED_OFFSET, offset).apply();
    }

    public void setPlayerInForeground(boolean inForeground) {
        prefs.edit().putBoolean(PLAYER_IN_FOREGROUND, inForeground).apply();
    }

    public void setPlayerExited(boolean exited) {
        prefs.edit().putBoolean(PLAYER_EXITED, exited).apply();
    }

    public void setRefreshRequired(boolean refreshRequired) {
        prefs.edit().putBoolean(REFRESH_REQUIRED, refreshRequired).apply();
    }
}
