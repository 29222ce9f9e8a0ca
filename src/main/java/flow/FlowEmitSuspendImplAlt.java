/*
 * Same resume path for EmitterAlt.emit, except that the resumed object goes into result while
 * value stays a separate saved field. label gains its sign bit before emit is re-entered with
 * null.
 */
package flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitSuspendImplAlt extends ContinuationImpl {
    public EmitterAlt emitter;
    public int label;
    public final EmitterAlt owner;
    public Object result;
    public Object value;

    public FlowEmitSuspendImplAlt(EmitterAlt emitterAlt, Continuation continuation) {
        super(continuation);
        this.owner = emitterAlt;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
