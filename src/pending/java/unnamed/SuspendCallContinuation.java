/*
 * Continuation that resumes DataStoreFactory.handle: on resume it keeps the result, sets the sign
 * bit of label and calls handle again with null for both arguments and itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendCallContinuation extends ContinuationImpl {

    public final DataStoreFactory owner;

    public int label;

    public DataStoreFactory state;

    public Object result;

    public Object firstArg;

    public Object secondArg;

    public SuspendCallContinuation(DataStoreFactory dataStoreFactory, ContinuationImpl continuationBase) {
        super(continuationBase);
        this.owner = dataStoreFactory;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The Integer.MIN_VALUE bit tells handle it is being re-entered after a suspension rather
        // than called afresh.
        this.label |= Integer.MIN_VALUE;
        return this.owner.handle(null, null, this);
    }
}
