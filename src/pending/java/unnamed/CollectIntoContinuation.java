/*
 * Resumes FlowSource.collectInto: invokeSuspend records the resumed value, sets the sign bit of
 * suspendFlags and calls collectInto on the owner with null arguments and this object, returning
 * its result with no KotlinResult wrapping.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class CollectIntoContinuation extends ContinuationImpl {
    /**
     * Code outside this class fills sourceState, collector and value; nothing here sets them.
     */
    public FlowSource sourceState;
    public CollectorSink collector;
    public SuspendLambda value;
    public Object result;
    public int suspendFlags;
    public final FlowSource owner;

    public CollectIntoContinuation(FlowSource flowSource, ContinuationImpl continuation) {
        super(continuation);
        this.owner = flowSource;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.suspendFlags |= Integer.MIN_VALUE;
        return owner.collectInto(null, null, this);
    }
}
