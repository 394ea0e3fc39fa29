/*
 * Coroutine state for a suspending SuspendWorker.process call, holding the resume label, the
 * resumed value and saved locals between suspensions.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingContinuation extends ContinuationImpl {
    public int label;
    public final SuspendWorker owner;
    public SuspendWorker result;
    public ResumeState state;
    public Object value;

    public SuspendingContinuation(SuspendWorker owner, ContinuationImpl continuationBase) {
        super(continuationBase);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Setting the sign bit flags a resumption, so process continues from label with value
        // instead of starting a fresh call.
        this.label |= Integer.MIN_VALUE;
        return SuspendWorker.process(this.owner, this);
    }
}
