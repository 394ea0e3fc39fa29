/*
 * Resumes DataStoreFactory.create: the resumed value goes into result, the sign bit of label is
 * set, and create is called again on the owner with this object, its result returned unchanged.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DataStoreCreateContinuation extends ContinuationImpl {
    public DataStoreFactory target;
    public Object result;
    public int label;
    public final DataStoreFactory owner;

    public DataStoreCreateContinuation(DataStoreFactory owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return owner.create(this);
    }

}
