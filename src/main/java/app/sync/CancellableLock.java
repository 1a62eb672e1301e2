/*
 * Lock whose lock() waits in 50-millisecond tryLock attempts, running a cancellation check between
 * attempts and handing interrupts to a callback.
 */
package app.sync;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class CancellableLock extends DelegatingLock {

    private final Runnable cancelCheck;
    private final Function1<InterruptedException, Unit> interruptHandler;

    public CancellableLock(Lock l, Runnable checkCancelled, Function1<? super InterruptedException, Unit> interruptedExceptionHandler) {
        super(l);

        this.cancelCheck = checkCancelled;
        // The cast narrows the wildcard: a handler that accepts any supertype of
        // InterruptedException can be invoked with one.
        this.interruptHandler = (Function1<InterruptedException, Unit>) interruptedExceptionHandler;
    }

    public CancellableLock(Runnable checkCancelled, Function1<? super InterruptedException, Unit> interruptedExceptionHandler) {
        this(new ReentrantLock(), checkCancelled, interruptedExceptionHandler);
    }

    @Override
    public void lock() {
        try {
            // Poll the lock so that cancellation is checked while waiting
            while(!this.getDelegate().tryLock(50L, TimeUnit.MILLISECONDS)) {
                // Runs once per failed attempt, so a 120 ms wait runs it twice; only an exception
                // thrown from it ends the wait early.
                this.cancelCheck.run();
            }
        } catch (InterruptedException e) {
            // The interrupt goes to the callback, and lock() then returns without holding the lock
            // unless the callback throws.
            this.interruptHandler.invoke(e);
        }

    }

}
