/*
 * Holds the suspended state of ViewUtils.execute: on resume it stores the incoming result, sets
 * the sign bit of label, and re-enters execute with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ThemeLoadContinuation extends ContinuationImpl {
    public ProgressFlow loader;
    public TaskCallback config;
    public kotlinx.coroutines.CoroutineScope scope;
    public Object result;
    /**
     * Holds the resume point, with the sign bit used as a flag on top.
     */
    public int label;

    public ThemeLoadContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ViewUtils.execute(null, null, null, this);
    }
}
