/*
 * Frame for EmittingCollector.emit, whose fields carry the emitter between steps. Resuming stores
 * the incoming object in value, sets label's top bit and calls emit again with null and this
 * frame.
 */
package flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitSuspendImpl extends ContinuationImpl {
    public EmittingCollector emitter;
    public Object value;
    public int label;
    public final EmittingCollector owner;

    public FlowEmitSuspendImpl(EmittingCollector emittingCollector, Continuation continuation) {
        super(continuation);
        this.owner = emittingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
