/*
 * Mutable record of one logging call: setters fill the fields, and the SLF4J LoggingEvent getters
 * hand them back, with the single marker and the argument array adapted to the list forms the
 * interface expects. EventLogger creates one per call and fills every field before queuing it.
 */
package app.logging;

import org.slf4j.Marker;

import org.slf4j.helpers.SubstituteLogger;
import org.slf4j.event.Level;
import org.slf4j.event.KeyValuePair;
import org.slf4j.event.LoggingEvent;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class LogEvent implements LoggingEvent {

    /**
     * When filled by EventLogger this holds System.currentTimeMillis, in milliseconds since the
     * epoch.
     */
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
     * The logger reference has its own getter; the LoggingEvent getters below return the fields as stored.
     */
    public SubstituteLogger getLogger() {
        return logger;
    }

    @Override
    public Level getLevel() {
        return level;
    }

    @Override
    public String getLoggerName() {
        return loggerName;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public List<Object> getArguments() {
        // Arrays.asList gives a fixed-size list view backed by the array itself, so later changes
        // to that array show through; with no arguments this returns null, not an empty list.
        return args == null ? null : Arrays.asList(args);
    }

    @Override
    public Object[] getArgumentArray() {
        return args;
    }

    @Override
    public List<Marker> getMarkers() {
        // Holds at most one marker; a null marker yields null rather than an empty list.
        return marker == null ? null : Collections.singletonList(marker);
    }

    @Override
    public List<KeyValuePair> getKeyValuePairs() {
        // Key-value pairs are never stored, so this is always null.
        return null;
    }

    @Override
    public Throwable getThrowable() {
        return throwable;
    }

    @Override
    public long getTimeStamp() {
        return timestamp;
    }

    @Override
    public String getThreadName() {
        return threadName;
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
