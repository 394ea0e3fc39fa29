package unnamed;

/**
 * resumeWith drops every result, and the context is always the shared ErrorLog instance.
 */
public final class EmptyContinuation implements Continuation2 {
    public static final EmptyContinuation INSTANCE = new EmptyContinuation();

    @Override // unnamed.Continuation2
    public final KeyedItem getContext() {
        return ErrorLog.INSTANCE;
    }

    @Override // unnamed.Continuation2
    public final void resumeWith(Object obj) {
    }
}
