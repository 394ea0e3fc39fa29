/*
 * Continuation state for a suspended ScrollState.scroll call. When it is resumed, invokeSuspend
 * stores the result, marks the label and calls scroll again with this object, so scroll can
 * continue from its saved label.
 */
package unnamed;

public final class ContinuationImpl extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public StateRef continuation;
    public Object result;
    public int label;
    public final ScrollState owner;

    public ContinuationImpl(ScrollState scrollState, kotlin.coroutines.Continuation continuationBase) {
        super(continuationBase);
        owner = scrollState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Flags the call as a resumption of this continuation.
        label |= Integer.MIN_VALUE;
        return owner.scroll(0L, this);
    }
}
