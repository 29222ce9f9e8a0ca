/*
 * Frame for StateFlowSource.collect that saves the collector, a StateHolder slot, the source, a
 * CancellableResult and a value across suspensions. On resume it records the result and sets the
 * sign bit of label with the low bits unchanged, so label 2 becomes 0x80000002. It then calls
 * collect with a null collector.
 */
package flow;

import coroutine.CancellableResult;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateFlowCollectSuspendImpl extends ContinuationImpl {
    public FlowCollector collector;
    public StateHolder stateHolder;
    public StateFlowSource stateFlowRef;
    public int label;
    public final StateFlowSource owner;
    public CancellableResult stateResult;
    public Object value;
    public Object result;

    public StateFlowCollectSuspendImpl(StateFlowSource stateFlowSource, Continuation continuation) {
        super(continuation);
        this.owner = stateFlowSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        int flags = this.label;
        this.label = flags | Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}
