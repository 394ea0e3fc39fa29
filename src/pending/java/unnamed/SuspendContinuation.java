/*
 * Continuation frame that stores the resumed result, sets the sign bit of label, and re-enters
 * SuspendOwner.execute with itself, passing null for the other two arguments.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final SuspendOwner owner;

    public SuspendContinuation(SuspendOwner suspendOwner, Continuation continuation2) {
        super(continuation2);
        this.owner = suspendOwner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // For example, a label of 1 becomes 0x80000001.
        this.label |= 0x80000000;
        return this.owner.execute(null, null, this);
    }
}
