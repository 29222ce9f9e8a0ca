/*
 * A fold step over coroutine context elements. acc carries a running count, element is each
 * element, and target supplies the collector whose u.B gives its own element for the same key.
 * Non-job keys are matched one by one; the job key is checked by walking parents, and a mismatch
 * throws.
 */
package app.ui

/**
 * Kind 1 of [ActionHandler] (kotlinx internals: the flow collector's context check, as decompiled), cut from it
 * unchanged. Kept out of the build.
 */
public class ActionHandlerLibraryKinds(
    public val target: Any,
    public val kind: Int
) : Function2<Any, Any, Any> {

    public override operator fun invoke(acc: Any, element: Any): Any {
        when (this.kind) {
            1 -> {
                val count = (acc as Number).toInt()
                val element = element as g6.h_2
                val key: g6.i_2 = element.key
                val collector = target as d7.j_2
                val collectElement = collector.u.B(key)
                // For other keys, the same element adds one (count 2 gives 3), and a different one
                // returns Int.MIN_VALUE.
                if (key !== z6.w_2.u) {
                    val not =
                        if (element !== collectElement) Int.MIN_VALUE else count + 1
                    return not
                }
                var currentJob: z6.x0_2? = element as z6.x0_2
                // This climbs through the parent of each e7.u_2 and stops on collectElement, a
                // null parent or another type.
                while (currentJob != null) {
                    if (currentJob === collectElement || currentJob !is e7.u_2) {
                        break
                    }

                    val parentContextAlt = z6.g1_2.u.get(currentJob as z6.g1_2) as z6.k_2?
                    // walk up to the parent job
                    currentJob = if (parentContextAlt != null)
                        parentContextAlt.parent else null
                }
                // Ending anywhere but collectElement throws with the flow message.
                if (currentJob !== collectElement) {
                    val message =
                        "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n" +
                                "\t\tChild of $currentJob, expected child of $collectElement.\n" +
                                "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                                "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                    throw IllegalStateException(message.toString())
                }
                var context = 0
                // Adds one only when the collector has such an element: count 2 gives 3, or stays
                // 2 when there is none.
                if (collectElement != null) {
                    context += 1
                }
                return count + context
            }
        }
        // Any kind but 1 returns Unit.
        return Unit
    }
}
