package unnamed;

public final class EmitContinuation extends ContinuationBase {
    public Object result;
    public int suspendFlags;
    public final EmittingCollector flow;

    public EmitContinuation(EmittingCollector flowCollector, Continuation2 continuation) {
        super(continuation);
        this.flow = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this frame as resumed.
        this.suspendFlags |= Integer.MIN_VALUE;
        // Re-enters emit with this frame so it picks up from its saved state.
        return this.flow.emit(null, this);
    }
}
