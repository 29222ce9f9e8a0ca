/*
 * Contract for a source that delivers values to a FlowCollector through a suspending collect.
 */
package flow;

import kotlin.coroutines.Continuation;

public interface Flow {
    Object collect(FlowCollector flowCollector, Continuation continuation);
}
