/*
 * Continuation that holds the suspended state of flow.collect and calls back into it when resumed.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class CollectContinuation extends ContinuationImpl {
    public final Flow flow;
    public int label;
    public Object result;
    public FlowCollector pendingCollector;
    public Flow pendingFlow;

    public CollectContinuation(Flow flow, Continuation continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label before re-entering collect with this continuation, which lets
        // collect read the flag and the stored result back from this object.
        this.label |= Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}
