/*
 * Holds the resume state for EmittingCollector.emit: invokeSuspend saves the resumed value, sets
 * the sign bit of stateBits, and calls emit again with this object as its continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitterContinuation extends ContinuationImpl {
    public Object resumeValue;
    public int stateBits;
    public final EmittingCollector emitter;

    public EmitterContinuation(EmittingCollector flowCollector, Continuation continuation2) {
        super(continuation2);
        this.emitter = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resumeValue = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.emitter.emit(null, this);
    }
}
