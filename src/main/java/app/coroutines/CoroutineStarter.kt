/*
 * Starts coroutines through their context's interceptor with cancellable resumption, and reports
 * any start failure to the completion before rethrowing it. startCoroutineCancellable builds a new
 * coroutine from a receiver block, while startUnitCoroutine resumes an already created
 * continuation with Unit.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.internal.resumeCancellableWith

object CoroutineStarter {

    /**
     * The completion sees the failure first, and the caller still gets the same exception
     * afterwards.
     */
    private fun failCoroutine(completion: Continuation<*>, e: Throwable) {
        completion.resumeWith(Result.failure(e))
        throw e
    }

    fun <R, T> startCoroutineCancellable(
        block: suspend R.() -> T,
        receiver: R,
        completion: Continuation<T>,
        onCancellation: ((Throwable) -> Unit)? = null
    ) {
        try {
            block.createCoroutineUnintercepted(
                receiver,
                completion
            ).intercepted().resumeCancellableWith(
                Result.success(Unit),
                onCancellation
            )
        } catch (e: Throwable) {
            failCoroutine(completion, e)
        }
    }

    fun startUnitCoroutine(block: Continuation<Unit>, completion: Continuation<*>) {
        try {
            block.intercepted().resumeCancellableWith(
                Result.success(Unit)
            )
        } catch (e: Throwable) {
            failCoroutine(completion, e)
        }
    }

}
