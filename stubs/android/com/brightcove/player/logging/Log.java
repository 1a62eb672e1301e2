// Stand-in for the player SDK (not served by any registry): not the real library; only the members this app calls.
package com.brightcove.player.logging;

/** Passes messages on to android.util.Log. */
public final class Log {

    private Log() {
    }

    public static void e(String tag, String message) {
        android.util.Log.e(tag, message);
    }

    public static void e(String tag, String message, Throwable throwable) {
        android.util.Log.e(tag, message, throwable);
    }
}
