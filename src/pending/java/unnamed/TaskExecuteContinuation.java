/*
 * Continuation frame for SuspendTask.execute: on resume it stores the result, sets the sign bit of
 * label, and calls the owner's execute with itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TaskExecuteContinuation extends ContinuationImpl {
    public SuspendTask task;
    public int label;
    public Object result;
    public final SuspendTask owner;

    public TaskExecuteContinuation(SuspendTask owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(this);
    }
}
