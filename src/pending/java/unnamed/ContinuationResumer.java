/*
 * A completion handler that either disposes a held resource (kind 0) or resumes an awaiting
 * continuation with the job's final state. The state is resumed as a failure when it is
 * FailedState and as a success otherwise.
 */
package unnamed;

public final class ContinuationResumer extends CompletionNode {
    public final int kind;

    public final Object cont;

    public ContinuationResumer(int kind, Object cont) {
        super();
        this.kind = kind;
        this.cont = cont;
    }

    @Override
    public final void invoke(Throwable th) {
        switch (this.kind) {
            case 0:
                ((DisposableResource) this.cont).dispose();
                return;
            default:
                // The job's state is read through its atomic updater at the moment the handler
                // runs.
                Object state = JobImpl.STATE_UPDATER.get(getJob());
                Resumable continuation = (AwaitContinuation) this.cont;
                if (state instanceof FailedState) {
                    continuation.resumeWith(ResultsKt.toFailure(((FailedState) state).cause));
                    return;
                }
                continuation.resumeWith(Assertions.toSuccess(state));
                return;
        }
    }

    @Override
    public final boolean isPersistent() {
        switch (this.kind) {
            case 0:
                return false;
            default:
                return false;
        }
    }
}
