/*
 * Carries a suspended ByteStrings.load call across a resumption: invokeSuspend stores the
 * delivered value and calls load again on the same owner with this object.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ByteStringsLoadContinuation extends ContinuationImpl {
    public final ByteStrings owner;
    public Object result;
    public int label;

    public ByteStringsLoadContinuation(ByteStrings byteStrings, ContinuationImpl completion) {
        super(completion);
        this.owner = byteStrings;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, leaving its lower bits untouched, before load is re-entered.
        this.label |= Integer.MIN_VALUE;
        Object value = this.owner.load(null, 0, this);
        // The suspension marker passes through unchanged; any other value is wrapped in KotlinResult.
        if (value == CoroutineState.COROUTINE_SUSPENDED) {
            return value;
        }
        return new KotlinResult(value);
    }
}
