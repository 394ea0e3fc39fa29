/*
 * Continuation frame for a suspending collectState call. invokeSuspend stores the resumed result,
 * sets the top bit of label, and calls collectState again with this frame so that call can
 * continue from its saved fields.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendStateContinuation extends ContinuationImpl {
    public ProgressFlow source;
    public StateCallback target;
    public Object result;
    public int label;

    public SuspendStateContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        int label2 = this.label;
        this.label = label2 | 0x80000000;
        return CoroutineSuspendHelper.collectState(null, 0L, null, this);
    }
}
