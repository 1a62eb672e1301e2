/*
 * Presents a coroutine Job as a Guava ListenableFuture by delegating to a SettableFuture.
 * setResult supplies the value, and the job's completion handles cancellation and failure.
 */
package work

import androidx.work.impl.utils.futures.SettableFuture
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.Job
import java.util.concurrent.CancellationException

class ListenableFutureAdapter<R>(
    private val job: Job,
    private val underlying: SettableFuture<R> = SettableFuture.create(),
) :
    ListenableFuture<R> by underlying {
    init {
        // Mirrors the job's completion state into the future.
        job.invokeOnCompletion {
            if (it == null) {
                // Normal completion requires setResult to have run first; otherwise require throws
                // IllegalArgumentException inside the completion handler.
                require(underlying.isDone)
            } else if (it is CancellationException) {
                underlying.cancel(true)
            } else {
                // A failure is unwrapped one level to its cause when there is one.
                underlying.setException(it.cause ?: it)
            }
        }
    }

    fun setResult(value: R) {
        underlying.set(value)
    }
}
