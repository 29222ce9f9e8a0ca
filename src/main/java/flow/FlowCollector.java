/*
 * Receives values one emit call at a time, and emit may suspend the caller.
 */
package flow;

import kotlin.coroutines.Continuation;

public interface FlowCollector {
    Object emit(Object obj, Continuation continuation);
}
