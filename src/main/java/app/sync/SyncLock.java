/*
 * Minimal lock/unlock interface with a shared factory that builds either a cancellable lock or a
 * plain ReentrantLock-backed one.
 */
package app.sync;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public interface SyncLock {
    LockFactory factory = LockFactory.INSTANCE;

    void lock();


    void unlock();

    static final class LockFactory{
        static final LockFactory INSTANCE = new LockFactory();

        public final DelegatingLock create(Runnable onCancel, Function1<? super InterruptedException, Unit> onInterrupted) {
            // A cancellable lock needs both callbacks; if either is null, mask 1 makes
            // DelegatingLock create its own ReentrantLock in place of the null lock.
            return onCancel != null && onInterrupted != null ? new CancellableLock(onCancel, onInterrupted) : new DelegatingLock(null,1,null);
        }

        private LockFactory() {}
    }



}
