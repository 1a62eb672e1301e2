/*
 * Stand-in for the remote log service's client library (not the real library, which no registry
 * here serves). There is no service to send to: once started with a key, entries go to the
 * device log under the "LogService" tag; before that they are dropped, as the client does.
 */
package logging;

import android.util.Log;

public final class LogService {
    private static String key;
    private static LogConfig config;

    private LogService() {
    }

    public static void start(String key, LogConfig config) {
        LogService.key = key;
        LogService.config = config;
    }

    public static void log(LogEntry entry) {
        if (key != null) Log.d("LogService", config.packageName + ": " + entry);
    }

    public static void log(String message) {
        if (key != null) Log.d("LogService", config.packageName + ": " + message);
    }
}
