/*
 * Frame for SharedSource.collect that holds the source and the collector across a suspension. When
 * resumed, it records the result, ORs Integer.MIN_VALUE into label and calls the owner's collect
 * with a null collector and itself.
 */
package flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowCollectSuspendImpl extends ContinuationImpl {
    public SharedSource flowRef;
    public FlowCollector collector;
    public final SharedSource owner;
    public Object result;
    public int label;

    public FlowCollectSuspendImpl(SharedSource sharedSource, Continuation continuation) {
        super(continuation);
        this.owner = sharedSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}
