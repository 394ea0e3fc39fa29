/*
 * Holds the resume state for SuspendReceiver.execute as a Kotlin coroutine continuation: on
 * resumption it stores the value in result and calls execute again with itself, so execute can
 * continue from there.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class ReceiverExecuteContinuation extends ContinuationImpl {
    public final SuspendReceiver receiver;

    public SuspendReceiver owner;
    public Object result;
    public Function1 modifier;

    public int label;

    public ReceiverExecuteContinuation(final SuspendReceiver owner,
                                final Continuation completion) {
        super(completion);

        this.receiver = owner;
    }

    @Override
    public Object invokeSuspend(Object value) {
        this.result = value;
        // Flags the continuation as resumed before re-entering the receiver.
        this.label |= Integer.MIN_VALUE;
        return this.receiver.execute(null, this);
    }
}
