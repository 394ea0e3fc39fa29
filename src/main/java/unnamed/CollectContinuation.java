package unnamed;

public final class CollectContinuation extends ContinuationBase {
    public final Flow flow;
    public int label;
    public Object result;
    public FlowCollector pendingCollector;
    public Flow pendingFlow;

    public CollectContinuation(Flow flow, Continuation2 continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}
