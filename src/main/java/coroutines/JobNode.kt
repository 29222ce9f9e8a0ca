/*
 * A list node attached to a job (g1_2) and invoked with a Throwable. It always reports a() as true
 * and d() as null. Its b() detaches it: if the job's state is this node, it swaps the state to
 * z_2.j by compareAndSet; if the state is a t0_2 with a list, it unlinks this node from that list
 * instead.
 */
package coroutines

import e7.s_2
import kotlinx.coroutines.internal.LockFreeLinkedListNode
import coroutines.g1_2
import coroutines.i0_2
import coroutines.k1_2
import coroutines.t0_2
import coroutines.x0_2
import coroutines.z_2

public abstract class JobNode : LockFreeLinkedListNode(), i0_2, t0_2, (Throwable?) -> Unit {

    /**
     * This must be assigned before b(), getParent() or toString() runs, or lateinit access throws.
     */
    public lateinit var job: g1_2
        internal set

    @Override
    public final override fun a(): Boolean {
        return true
    }

    @Override
    public final override fun d(): k1_2? {
        return null
    }

    @Override
    public final override fun b() {
        // Resets the job's state when it is this node, otherwise unlinks this node from the job's list.
        val node: g1_2 = job
        // The loop re-reads the job state each time a compareAndSet on it loses a race.
        while (true) {
            val o: Any? = node.L()
            if (o !is JobNode) {
                if (o is t0_2 && o.d() != null) {
                    while (true) {
                        val next = g()
                        // The node stops here when its next pointer is already an s_2 marker or
                        // points back to itself.
                        if (next is s_2) {
                            return
                        }
                        if (next === this) {
                            return
                        }
                        val node2: LockFreeLinkedListNode = next as LockFreeLinkedListNode
                        val removedRef = LockFreeLinkedListNode.v
                        // The s_2 marker cached for the next node is reused; if there is none, one
                        // is created and stored with lazySet.
                        var s = removedRef.get(node2) as s_2?
                        if (s == null) {
                            s = s_2(node2)
                            removedRef.lazySet(node2, s)
                        }
                        // The swap is retried only while this node's next pointer is unchanged;
                        // otherwise the outer loop re-reads it. node2.e() runs after a successful
                        // swap.
                        do {
                            val nextRef = LockFreeLinkedListNode.t
                            if (nextRef.compareAndSet(this, next, s)) {
                                node2.e()
                                return
                            }
                        } while (nextRef.get(this) === next)
                    }
                }
                return
            }
            // When the state is a different JobNode, this node is not the job's state, so nothing
            // changes.
            if (o !== this) {
                return
            }

            val j = z_2.j
            do {
                val stateRef = g1_2.t
                if (stateRef.compareAndSet(node, o, j)) {
                    return
                }
            } while (stateRef.get(node) === o)
        }
    }

    public open fun getParent(): x0_2 {
        return job
    }

    @Override
    public final override fun toString(): String {
        return javaClass.simpleName + '@' + z_2.z(this) + "[job@" + z_2.z(job) + ']'
    }

    public abstract fun k(th: Throwable?)
}
