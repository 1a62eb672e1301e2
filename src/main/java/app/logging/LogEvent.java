package app.logging;

import io.e_2;

import org.slf4j.helpers.f_2;

/**
 * Plain holder filled by EventLogger. Setters store references as given, so args is the same
 * array, not a copy.
 */
public class LogEvent implements LogEventData {

    long timestamp;
    Level level;
    f_2 logger;
    String loggerName;
    e_2 marker;
    String message;
    Object[] args;
    Throwable throwable;
    String threadName;


    /**
     * Only the logger reference has a getter; the other fields have package access only.
     */
    public f_2 getLogger() {
        return logger;
    }

    public void setArgs(Object[] args) {
        this.args = args;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public void setLoggerRef(f_2 logger) {
        this.logger = logger;
    }

    public void setLoggerName(String loggerName) {
        this.loggerName = loggerName;
    }

    public void setMarker(e_2 marker) {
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
