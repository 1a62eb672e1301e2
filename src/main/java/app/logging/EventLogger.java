/*
 * Turns SLF4J logging calls into LogEvent records added to a queue that the caller supplies,
 * instead of writing them anywhere. Each logging overload picks a fixed level and packs its format
 * arguments into an array. logWithLevel then adds a null marker, and enqueueEvent stamps the event
 * with the time, the calling thread's name and the delegate's name before adding it.
 */
package app.logging;

import org.slf4j.Logger;
import org.slf4j.Marker;

import org.slf4j.helpers.SubstituteLogger;
import org.slf4j.event.Level;

import java.util.Queue;

/**
 * Logger that records each call as a LogEvent on eventQueue instead of writing it. Each
 * method fixes its level in its body, so check the body before reusing one.
 * Abstract: it implements only part of Logger; a subclass supplies the rest.
 */
public abstract class EventLogger implements Logger {
    SubstituteLogger delegate;
    String name;
    Queue<LogEvent> eventQueue;

    /**
     * The delegate must be non-null because its name is read here; that name is copied into every
     * event and returned by getName.
     */
    public EventLogger(SubstituteLogger delegate,  Queue<LogEvent> queue){
    this.delegate = delegate;
    name = delegate.getName();
    eventQueue = queue;
    }
    // Records the call as an event in the queue instead of logging it
    private void enqueueEvent(Level level, Marker marker, String message, Object[] args, Throwable throwable) {
        // A new event is made for each call, and the time and thread name are taken on the calling
        // thread at enqueue time, so they describe the caller and not whoever later drains the
        // queue.
        LogEvent event = new LogEvent();

        event.setTimestamp(System.currentTimeMillis());
        event.setLevel(level);
        event.setLoggerRef(delegate);
        event.setLoggerName(name);
        event.setMarker(marker);
        event.setMessage(message);
        event.setArgs(args);
        event.setThrowable(throwable);
        event.setThreadName(Thread.currentThread().getName());

        // Queue.add throws IllegalStateException when a capacity-bounded queue is full, so in that
        // case the logging call itself fails.
        eventQueue.add(event);
    }

    /**
     * Every overload goes through here, so no enqueued event ever carries a marker.
     */
    private void logWithLevel(Level level, String message, Object[] args, Throwable throwable) { this.enqueueEvent(level, null, message, args, throwable); }

    @Override
    public void error(String msg) {
        logWithLevel(Level.ERROR,msg, null, null);
    }

    @Override
    public void warn(String msg) {
        logWithLevel(Level.WARN,msg, null, null);
    }

    @Override
    public void debug(String format, Object arg1, Object arg2) {
        // Two-argument forms wrap their arguments in a two-element array; for example, debug("{}
        // of {}", 3, 7) stores args [3, 7] with a null throwable.
        logWithLevel(Level.DEBUG, format, new Object[] {arg1, arg2 }, null);    }

    @Override
    public void warn(String format, Object arg1, Object arg2) {
        logWithLevel(Level.WARN, format, new Object[] {arg1, arg2 }, null);    }

    @Override
    public void warn(String msg, Throwable throwable) {
        // Message-only and throwable forms store null args, so LogEvent.getArguments returns null
        // for these events rather than an empty list.
        logWithLevel(Level.WARN, msg, null, throwable);    }

    @Override
    public void warn(String format, Object arg) {
        logWithLevel(Level.WARN, format, new Object[] {arg }, null);    }

    @Override
    public void trace(String format, Object arg) {
        logWithLevel(Level.TRACE, format, new Object[] {arg }, null);    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void error(String msg, Throwable throwable) {
        logWithLevel(Level.ERROR,msg, null, throwable);

    }

    @Override
    public void info(String msg) {
        // Enqueues INFO with no arguments and no throwable.
        logWithLevel(Level.INFO, msg, null, null);    }

    @Override
    public void error(String format, Object arg1, Object arg2) {
        logWithLevel(Level.ERROR, format, new Object[] {arg1, arg2 }, null);    }

    @Override
    public void debug(String format, Object arg) {
        logWithLevel(Level.DEBUG, format, new Object[] {arg }, null);    }

    @Override
    public void error(String format, Object arg) {
        logWithLevel(Level.ERROR, format, new Object[] {arg }, null);    }

    @Override
    public void debug(String msg, Throwable throwable) {
        logWithLevel(Level.DEBUG, msg, null, throwable);
    }

    @Override
    public void trace(String msg) {
        logWithLevel(Level.TRACE, msg, null, null);
    }
}
