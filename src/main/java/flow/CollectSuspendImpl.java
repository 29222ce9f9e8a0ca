/*
 * Suspended-call frame for FlowSource.collect that keeps a SharedState across a suspension. On
 * resume, invokeSuspend stores the result, sets the sign bit of label while keeping its low bits,
 * and calls collect again with a null collector.
 */
package flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import slots.SharedState;
import source.FlowSource;

public final class CollectSuspendImpl extends ContinuationImpl {
    public final FlowSource owner;
    public SharedState sharedState;
    public int label;
    public Object result;

    public CollectSuspendImpl(FlowSource flowSource, Continuation continuation) {
        super(continuation);
        this.owner = flowSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}
