/*
 * A coroutine continuation that resumes its owner's suspending call. On resume it stores the
 * result, sets the sign bit of suspendFlags, and calls owner.execute with itself, returning
 * whatever that call returns.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendWrapperContinuation extends ContinuationImpl {
    public PendingJob pendingJob;
    public Object result;
    public int suspendFlags;
    public final SuspendOwner owner;

    public SuspendWrapperContinuation(SuspendOwner receiver, ContinuationImpl continuation) {
        super(continuation);
        this.owner = receiver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.owner.execute(this);
    }
}
