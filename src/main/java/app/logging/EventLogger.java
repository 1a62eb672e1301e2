package app.logging;

import io.Logger;
import io.e_2;

import org.slf4j.helpers.f_2;

import java.util.Queue;

/**
 * Logger that records each call as a LogEvent on eventQueue instead of writing it. Each one-letter
 * method fixes its level in its body, so check the body before reusing one.
 */
public class EventLogger implements Logger {
    f_2 delegate;
    String name;
    Queue<LogEvent> eventQueue;

    public EventLogger(f_2 delegate,  Queue<LogEvent> queue){
    this.delegate = delegate;
    // The name is read once, so every event carries the name the delegate had at construction.
    name = delegate.getName();
    eventQueue = queue;
    }
    // Records the call as an event in the queue instead of logging it
    private void enqueueEvent(Level level, e_2 marker, String message, Object[] args, Throwable throwable) {
        LogEvent event = new LogEvent();

        // Timestamp and thread name are taken now, on the calling thread, so they describe the
        // call rather than the moment the queue is drained.
        event.setTimestamp(System.currentTimeMillis());
        event.setLevel(level);
        event.setLoggerRef(delegate);
        event.setLoggerName(name);
        event.setMarker(marker);
        event.setMessage(message);
        event.setArgs(args);
        event.setThrowable(throwable);
        event.setThreadName(Thread.currentThread().getName());

        // Queue.add throws when a bounded queue is full, and that exception reaches the caller of
        // the log method.
        eventQueue.add(event);
    }

    /**
     * The marker is always null on this path; no method here passes one.
     */
    private void logWithLevel(Level level, String message, Object[] args, Throwable throwable) { this.enqueueEvent(level, null, message, args, throwable); }

    @Override
    public void a(String string) {
        logWithLevel(Level.ERROR,string, null, null);
    }

    @Override
    public void b(String string) {
        logWithLevel(Level.WARN,string, null, null);
    }

    @Override
    public void c(String string, Object object, Object object1) {
        // Both arguments go into a new array in call order, even when either is null.
        logWithLevel(Level.DEBUG, string, new Object[] {object, object1 }, null);    }

    @Override
    public void d(String string, Object object, Object object1) {
        logWithLevel(Level.WARN, string, new Object[] {object, object1 }, null);    }

    @Override
    public void e(String string, Throwable throwable) {
        logWithLevel(Level.WARN, string, null, throwable);    }

    @Override
    public void f(String string, Object object) {
        logWithLevel(Level.WARN, string, new Object[] {object }, null);    }

    @Override
    public void g(String string, Object object) {
        logWithLevel(Level.TRACE, string, new Object[] {object }, null);    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void h(String string, Throwable throwable) {
        logWithLevel(Level.ERROR,string, null, throwable);

    }

    @Override
    public void i(String string) {
        // Same as n: both enqueue TRACE with no arguments and no throwable.
        logWithLevel(Level.TRACE, string, null, null);    }

    @Override
    public void j(String string, Object object, Object object1) {
        logWithLevel(Level.ERROR, string, new Object[] {object, object1 }, null);    }

    @Override
    public void k(String string, Object object) {
        logWithLevel(Level.DEBUG, string, new Object[] {object }, null);    }

    @Override
    public void l(String string, Object object) {
        logWithLevel(Level.ERROR, string, new Object[] {object }, null);    }

    @Override
    public void m(String string, Throwable throwable) {
        logWithLevel(Level.DEBUG, string, null, throwable);
    }

    @Override
    public void n(String string) {
        logWithLevel(Level.TRACE, string, null, null);
    }
}
