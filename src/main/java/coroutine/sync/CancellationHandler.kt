/*
 * Invoked with an optional cause when a waiter is cancelled; the cause is ignored. Both kinds call
 * owner.cancelWaiter with the waiter's continuation, and kind 1 first stores that continuation
 * through Notifier.waiterUpdater.
 */
package coroutine.sync

import kotlin.jvm.internal.Lambda

class CancellationHandler(
  private val owner: Notifier,
  private val waiter: ContinuationBase,
  private val kind: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

  override fun invoke(p1: Any?) = when (kind) {
    0 -> {
      val cause = p1 as Throwable?
      owner.cancelWaiter(waiter.continuation)
    }

    else -> {
      val cause = p1 as Throwable?
      Notifier.waiterUpdater.set(owner, waiter.continuation)
      owner.cancelWaiter(waiter.continuation)
    }
  }
}
