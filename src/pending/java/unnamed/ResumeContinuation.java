/*
 * The continuation frame for a suspending call in FocusUtils.f. On resume it stores the result and
 * sets the sign bit of label, then calls f again with itself so f can pick up where it stopped.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
    public ProgressFlow collector;
    public Object result;
    public int label;

    public ResumeContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return FocusUtils.f(null, this);
    }
}
