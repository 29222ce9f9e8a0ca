package app.ads.nativeui

import java.util.concurrent.CancellationException

import coroutines.CoroutineSupport
import coroutines.DeferredResult
import coroutines.ExceptionalCompletion
import coroutines.JobCore
import kotlin.jvm.internal.Lambda

/**
 * Fails the pending result of an update message when the DataStore scope ends,
 * falling back to a cancellation exception if no cause was supplied.
 *
 * @param state Message that was still queued.
 * @param cause Throwable that ended the scope, if any.
 */
object DataStoreErrorHandler: Lambda<Unit>(2), Function2<DataStoreState<*>, Throwable?, Unit> {
    override fun invoke(
        state: DataStoreState<*>,
        cause: Throwable?
    ) {
        // Only update messages hold a deferred result. Every other state is ignored.
        if (state is DataStoreUpdate<*>) {
            // Without a cause, the waiting caller still fails, with a cancellation exception.
            val error = cause
                ?: CancellationException(
                    "DataStore scope was cancelled before updateData could complete"
                )
            val job: JobCore = state.deferred as DeferredResult
            val completion = ExceptionalCompletion(false, error)
            // Retry until the job accepts the failure or is already completing
            var outcome: Any?
            do {
                // Repeats only while tryMakeCompleting returns COMPLETING_RETRY. Any other outcome
                // ends the loop.
                outcome = job.tryMakeCompleting(job.currentState(), completion)
            } while (outcome !== CoroutineSupport.COMPLETING_ALREADY &&
                outcome !== CoroutineSupport.COMPLETING_WAITING_CHILDREN &&
                outcome === CoroutineSupport.COMPLETING_RETRY)
        }
    }
}
