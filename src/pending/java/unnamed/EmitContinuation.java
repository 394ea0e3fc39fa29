/*
 * Resumes ValueCollector.emit: invokeSuspend saves the resumed value, sets the sign bit of label
 * and re-enters emit on the owner with a null value and this object, returning its result
 * unwrapped.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public ValueCollector collector;
    public int label;
    public Object result;
    public Object value;
    public final ValueCollector owner;

    public EmitContinuation(ValueCollector owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
