/*
 * Resumes EmittingCollector.emit: the resumed value is kept in result, suspendFlags gets its sign
 * bit set, and emit is re-entered on the stored collector with null and this object.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation extends ContinuationImpl {
    public Object result;
    public int suspendFlags;
    public final EmittingCollector flow;

    public FlowEmitContinuation(EmittingCollector flowCollector, Continuation continuation) {
        super(continuation);
        this.flow = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
