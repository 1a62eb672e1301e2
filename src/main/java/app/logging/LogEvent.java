package app.logging;

import org.slf4j.Marker;

import org.slf4j.helpers.SubstituteLogger;
import org.slf4j.event.Level;
import org.slf4j.event.LoggingEvent;

/**
 * Plain holder filled by EventLogger. Setters store references as given, so args is the same
 * array, not a copy.
 */
public class LogEvent implements LoggingEvent {

    long timestamp;
    Level level;
    SubstituteLogger logger;
    String loggerName;
    Marker marker;
    String message;
    Object[] args;
    Throwable throwable;
    String threadName;


    /**
     * Only the logger reference has a getter; the other fields have package access only.
     */
    public SubstituteLogger getLogger() {
        return logger;
    }

    public void setArgs(Object[] args) {
        this.args = args;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public void setLoggerRef(SubstituteLogger logger) {
        this.logger = logger;
    }

    public void setLoggerName(String loggerName) {
        this.loggerName = loggerName;
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setThreadName(String threadName) {
        this.threadName = threadName;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

}
