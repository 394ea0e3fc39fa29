package unnamed;

public final class SuspendContinuation extends ContinuationBase {
    public SuspendTask task;
    public int label;
    public Object result;
    public final SuspendTask owner;

    public SuspendContinuation(SuspendTask owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this call as a resume, so execute continues from the saved
        // label.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(this);
    }
}
