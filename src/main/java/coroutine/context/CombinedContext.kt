/*
 * An immutable linked coroutine context: each node holds one element plus a left context, so the
 * newest element sits outermost. Lookup, removal, size and equality walk the left chain until it
 * reaches a node that is not a CombinedContext. fold recurses into left first and applies the
 * operation to this element last, so toString lists elements oldest first. Adding contexts is
 * delegated to CoroutineResults.plusContexts.
 */
package coroutine.context

import java.io.Serializable

class CombinedContext(val element: ContextElement, val left: CoroutineContextBase) :
  CoroutineContextBase,
  Serializable {
  override fun toString(): String = "[" + fold("", ElementFolder.joiner) + "]"

  override fun get(key: ContextKey<*>): ContextElement? {
    var current = this
    while (true) {
      current.element.get(key)?.let { return it }
      val next = current.left
      if (next is CombinedContext) {
        current = next
      } else {
        return next.get(key)
      }
    }
  }

  override fun minusKey(key: ContextKey<*>): CoroutineContextBase {
    val resultElement = element.get(key)
    val resultLeft = this.left
    // When this node's element holds the key, the left chain is returned as the whole result.
    if (resultElement != null) return resultLeft
    val newLeft = resultLeft.minusKey(key)
    // Returning this when nothing was removed keeps identity, which callers can detect with ===.
    return if (newLeft === resultLeft) {
      this
    } else if (newLeft === EmptyContext) {
      element
    } else {
      CombinedContext(element, newLeft)
    }
  }

  fun size(): Int {
    // Counting starts at 2 for this element plus the terminal left element; for example A + B + C
    // is Combined(C, Combined(B, A)) and gives 3.
    var size = 2
    var cur = left
    while (true) {
      if (cur is CombinedContext) {
        size++
        cur = cur.left
      } else return size
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other is CombinedContext) {
      if (other.size() != this.size()) return false
      var current = this
      while (true) {
        val c = current.element
        val get = other.get(c.key)
        if (get != c) {
          return false
        }
        val next = current.left
        if (next !is CombinedContext) {
          // The chain's end is taken to be a single ContextElement; any other kind of context
          // makes this cast throw.
          val leftElement = next as ContextElement
          return other.get(leftElement.key) == leftElement
        }
        current = next
      }
    }
    return false
  }

  override fun hashCode(): Int = left.hashCode() + element.hashCode()

  override fun plus(context: CoroutineContextBase): CoroutineContextBase = CoroutineResults.plusContexts(this, context)

  override fun fold(initial: Any?, operation: Function2<Any?, ContextElement, Any?>): Any? = operation(
    left.fold(
      initial,
      operation,
    ),
    element,
  )
}
