package app.sync;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Forwards lock and unlock to the wrapped Lock.
 */
public class DelegatingLock implements SyncLock{

    public DelegatingLock(Lock l) {
        this.delegate = l;
    }

    private final Lock delegate;

    // Bit 0 of mask set means the lock argument was omitted and a new ReentrantLock is used
    public DelegatingLock(Lock lock, int mask, DefaultConstructorMarker marker) {
        // Other mask bits are ignored; with bit 0 clear, lock is used as given, even when null.
        this((mask & 1) != 0 ? new ReentrantLock() : lock);
    }

    protected final Lock getDelegate() {
        return this.delegate;
    }

    @Override
    public void lock() {
        this.delegate.lock();
    }

    @Override
    public void unlock() {
        this.delegate.unlock();
    }
}
