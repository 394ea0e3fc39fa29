/*
 * Continuation that resumes DataStoreFactory.execute after a suspension: it stores the resumed
 * value in result and passes itself back to execute.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelegatingContinuation extends ContinuationImpl {
    public Object result;
    public final DataStoreFactory superDataStoreFactory;
    public Object savedValue;
    public DataStoreFactory savedState;
    public int label;

    public DelegatingContinuation(DataStoreFactory dataStoreFactory, ContinuationImpl continuation) {
        super(continuation);
        this.superDataStoreFactory = dataStoreFactory;
    }

    @Override
    public final Object invokeSuspend(Object arg) {
        this.result = arg;
        // Setting the sign bit of label tells execute that this call resumes with the stored
        // result rather than starting fresh.
        this.label |= Integer.MIN_VALUE;
        return this.superDataStoreFactory.execute(this);
    }
}
