/*
 * Function-reference object that builds a SemaphoreSegment from a numeric id converted to Long and
 * an optional previous segment, with the third argument fixed at 0. The result is typed as Any.
 */
package coroutine.sync

import kotlin.jvm.internal.FunctionReferenceImpl

class SemaphoreSegmentFactory(
  arity: Int,
  owner: Class<*>,
  name: String,
  signature: String,
  flags: Int,
) :
  FunctionReferenceImpl(arity, owner, name, signature, flags), Function2<Any?, Any?, Any?> {
  override fun invoke(p1: Any?, p2: Any?): Any = SemaphoreSegment(
    (p1 as Number).toLong(),
    p2 as SemaphoreSegment?,
    0,
  )

  companion object {
    val instance = SemaphoreSegmentFactory(
      2,
      SemaphoreSegments::class.java,
      "createSegment",
      "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;",
      1,
    )
  }
}
