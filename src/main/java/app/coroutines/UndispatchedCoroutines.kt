/*
 * Runs suspend blocks at once on the calling thread instead of dispatching them, either to feed a
 * completion continuation or to return a result straight to a scope coroutine.
 * startCoroutineUndispatched delivers every outcome, including a thrown exception, through the
 * completion. callUndispatched instead returns COROUTINE_SUSPENDED or a value, or throws.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.unboxState

object UndispatchedCoroutines {

    @Suppress("UNCHECKED_CAST")
    fun <R, T> startCoroutineUndispatched(
        block: suspend R.() -> T,
        receiver: R,
        completion: Continuation<T>
    ) {
        val probeCompletion = probeCoroutineCreated(completion)
        val result = try {
            val ctx = completion.context
            // Thread context elements of the completion's context are installed for the
            // synchronous part of the block, and the finally restores them even if the block
            // throws.
            val oldValue = updateThreadContext(ctx, null)
            try {
                (block as (R, Continuation<T>) -> Any?).invoke(receiver, probeCompletion)
            } finally {
                restoreThreadContext(ctx, oldValue)
            }
        } catch (e: Throwable) {
            probeCompletion.resumeWith(Result.failure(e))
            return
        }
        // When the block suspends, it resumes the completion itself later, so resuming here as
        // well would complete it twice.
        if (result !== COROUTINE_SUSPENDED) {
            probeCompletion.resumeWith(Result.success(result as T))
        }
    }

    /**
     * Returns COROUTINE_SUSPENDED while pending, rethrows the held exception when the state is a
     * CompletedExceptionally, and otherwise returns the unwrapped state.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T, R> callUndispatched(
        coroutine: ScopeCoroutine<T>,
        receiver: R,
        block: suspend R.() -> T
    ): Any? {
        var result = try {
            (block as (R, Continuation<T>) -> Any?).invoke(receiver, coroutine)
        } catch (e: Throwable) {
            // The exception is wrapped rather than thrown, so it goes through coroutine.makeCompletingOnce like any
            // other result.
            CompletedExceptionally(e)
        }

        if (result === COROUTINE_SUSPENDED) {
            result = COROUTINE_SUSPENDED
        } else {
            val state = coroutine.makeCompletingOnce(result)
            // Children still running mean the scope is not done yet, so the caller suspends until
            // they finish.
            result = if (state === COMPLETING_WAITING_CHILDREN) {
                COROUTINE_SUSPENDED
            } else if (state is CompletedExceptionally) {
                throw state.cause
            } else {
                state.unboxState()
            }
        }
        return result
    }

}
