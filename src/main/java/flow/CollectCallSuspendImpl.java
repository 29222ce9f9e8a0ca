/*
 * Suspended-call frame for CallableFlow.collectTo, whose fields keep state across a suspension. On
 * resume, invokeSuspend saves the result, sets label's sign bit and re-enters collectTo with a
 * null first argument and this frame.
 */
package flow;

import channels.StateSlot;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectCallSuspendImpl extends ContinuationImpl {
    public final CallableFlow owner;
    public StateSlot stateSlot;
    public int label;
    public Object result;

    public CollectCallSuspendImpl(CallableFlow callableFlow, Continuation continuation) {
        super(continuation);
        this.owner = callableFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.collectTo(null, this);
    }
}
