/*
 * Stand-in for the remote log service's client library (not the real library, which no registry
 * here serves): the client settings, taken from the application.
 */
package logging;

import android.app.Application;

public class LogConfig {
    public enum LogLevel { DEBUG, INFO, WARNING, ERROR }

    final String packageName;

    public LogConfig(Application application) {
        this.packageName = application.getPackageName();
    }
}
