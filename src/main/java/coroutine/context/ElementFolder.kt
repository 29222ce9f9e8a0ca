/*
 * Provides two fold operations, chosen by kind. The joiner builds the comma-separated text used by
 * toString. The combiner merges one element into an accumulated context, replacing any element
 * with the same key and keeping a PinnedElement outermost.
 */
package coroutine.context

import kotlin.jvm.internal.Lambda

class ElementFolder(val kind: Int) : Lambda<Any?>(2),
  Function2<Any?, Any?, Any?> {

  override fun invoke(p1: Any?, p2: Any?): Any = when (kind) {
    0 -> {
      val acc = p1 as String
      val element = p2 as ContextElement
      if (acc.isEmpty()) {
        element.toString()
      } else {
        "$acc, $element"
      }
    }

    else -> {
      var accumulated = p1 as CoroutineContextBase
      var e = p2 as ContextElement
      var merged: CoroutineContextBase = e
      // Example: accumulated Combined(Pinned, A) plus B: nothing is removed, Pinned is found,
      // remaining is A, and the result is Combined(Pinned, Combined(B, A)).
      val minusKey = accumulated.minusKey(e.key)
      // If the accumulated context held only e's key, the result is e alone.
      if (minusKey !== EmptyContext) {
        // The pinned element is always moved to the outermost position
        val het =
          minusKey.get(PinnedElementKey) as PinnedElement?
        if (het == null) {
          merged = CombinedContext(e, minusKey)
        } else {
          val remaining = minusKey.minusKey(PinnedElementKey)
          if (remaining === EmptyContext) {
            merged = CombinedContext(het, merged)
          } else {
            merged = CombinedContext(het, CombinedContext(e, remaining))
          }
        }
      }
      merged
    }
  }

  companion object {
    val joiner = ElementFolder(0)
    val combiner = ElementFolder(1)
  }
}
