/*
 * Frame for the static AppLog.emitAll call, with collector and state references kept in fields. It
 * has no owner, so on resume it stores the result, sets the sign bit of label and calls emitAll
 * with null arguments, false and itself.
 */
package flow;

import channels.StateCollector;
import channels.StateRef;
import coroutine.AppLog;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SharedFlowSuspendImpl extends ContinuationImpl {
    public FlowCollector collector;
    public StateCollector stateCollector;
    public StateRef stateRef;
    public boolean flag;
    public Object result;
    public int label;

    public SharedFlowSuspendImpl(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return AppLog.emitAll(null, null, false, this);
    }
}
