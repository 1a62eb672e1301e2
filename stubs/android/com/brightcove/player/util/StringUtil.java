// Stand-in for the player SDK (not served by any registry): not the real library; only the members this app calls.
package com.brightcove.player.util;

import java.util.Locale;

public final class StringUtil {

    private StringUtil() {
    }

    /** Milliseconds as "m:ss", or "h:mm:ss" from one hour. */
    public static String stringForTime(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        long hours = seconds / 3600;
        long minutes = (seconds / 60) % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", minutes, seconds % 60);
    }
}
