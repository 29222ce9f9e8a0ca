package app.ads.nativeui

import java.util.concurrent.atomic.AtomicInteger

import channels.FlowSource
import coroutines.CancellableResult
import coroutines.CoroutineJob
import coroutines.CoroutineOwner
import coroutines.JobCore
import holder.SharedHolder

/**
 * Takes queued messages one at a time and hands each to the consumer
 * until the shared counter drops to zero.
 */
class FlowCollectLoop(
    val scope: SharedHolder
) : suspend (CoroutineOwner) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(p1: CoroutineOwner) {
        // Throws IllegalStateException if the counter is zero or less on entry.
        check((scope.counter as AtomicInteger).get() > 0)
        do {
            // Cancellation is checked before each receive, so a cancelled job stops before taking
            // another message.
            val job = (scope.owner as CoroutineOwner).coroutineContext[CoroutineJob] as CancellableResult?
            if (job != null && !job.isActive()) {
                throw (job as JobCore).cancellationException()
            }
            val un = scope.block as suspend (Any?) -> Any?
            val fl = scope.flow as FlowSource

            val message = fl.collect()
            // One message per decrement. A counter of 3 hands over three messages.
            un(message)
        } while ((scope.counter as AtomicInteger).decrementAndGet() != 0)
    }
}
