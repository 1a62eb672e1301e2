package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.h_2
import kotlinx.coroutines.internal.c0_2
import kotlinx.coroutines.internal.x_2
import ym.u_2
import ym.y1_2

object UndispatchedCoroutines {

    /**
     * Runs block directly on the calling thread. An exception is delivered to completion and not
     * rethrown. A result that is not COROUTINE_SUSPENDED resumes completion at once.
     */
    @Suppress("UNCHECKED_CAST")
    fun <R, T> startCoroutineUndispatched(
        block: suspend R.() -> T,
        receiver: R,
        completion: Continuation<T>
    ) {
        val probeCompletion = h_2.a(completion)
        val result = try {
            val ctx = completion.context
            // The returned value is restored in the finally block, so the context is put back even
            // when block throws.
            val oldValue = c0_2.c(ctx, null)
            try {
                (block as (R, Continuation<T>) -> Any?).invoke(receiver, probeCompletion)
            } finally {
                c0_2.a(ctx, oldValue)
            }
        } catch (e: Throwable) {
            probeCompletion.resumeWith(Result.failure(e))
            return
        }
        // On COROUTINE_SUSPENDED, block resumes completion itself later, so nothing is done here.
        if (result !== COROUTINE_SUSPENDED) {
            probeCompletion.resumeWith(Result.success(result as T))
        }
    }

    /**
     * Returns COROUTINE_SUSPENDED while pending, rethrows the held exception when the state is a
     * u_2, and otherwise returns the unwrapped state.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T, R> callUndispatched(
        coroutine: x_2<T>,
        receiver: R,
        block: suspend R.() -> T
    ): Any? {
        var result = try {
            (block as (R, Continuation<T>) -> Any?).invoke(receiver, coroutine)
        } catch (e: Throwable) {
            // The exception is wrapped rather than thrown, so it goes through coroutine.U like any
            // other result.
            u_2(e)
        }

        if (result === COROUTINE_SUSPENDED) {
            result = COROUTINE_SUSPENDED
        } else {
            val state = coroutine.U(result)
            result = if (state === y1_2.b) {
                COROUTINE_SUSPENDED
            } else if (state is u_2) {
                throw state.a
            } else {
                y1_2.h(state)
            }
        }
        return result
    }

}
