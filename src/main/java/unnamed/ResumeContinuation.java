package unnamed;

public final class ResumeContinuation extends ContinuationBase {
    public ProgressFlow collector;
    public Object result;
    public int label;

    public ResumeContinuation(Continuation2 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before re-entering FocusUtils.f with this continuation.
        this.label |= Integer.MIN_VALUE;
        return FocusUtils.f(null, this);
    }
}
