/*
 * Function-reference object that builds a SemaphoreSegment from an id and the previous segment,
 * with the constructor's third argument fixed at 0. p1 may be any Number and is converted to Long.
 * The shared instance is meant to be reused rather than rebuilt.
 */
package coroutine.sync

import kotlin.jvm.internal.FunctionReferenceImpl

class SegmentFactoryReference(
  arity: Int,
  owner: Class<*>,
  name: String,
  signature: String,
  flags: Int,
) :
  FunctionReferenceImpl(arity, owner, name, signature, flags), Function2<Any?, Any?, Any?> {
  override fun invoke(p1: Any?, p2: Any?): SemaphoreSegment = SemaphoreSegment(
    (p1 as Number).toLong(),
    p2 as SemaphoreSegment?,
    0,
  )

  companion object {
    val instance = SegmentFactoryReference(
      2,
      SemaphoreSegments::class.java,
      "createSegment",
      "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;",
      1,
    )
  }
}
