/*
 * Disposal handle that cancels the wrapped Cancellable when onDispose runs, holding no other
 * state.
 */
package unnamed;

public final class CancelOnCompleteDisposableHandle extends DisposableHandlerBase {
    public final Cancellable target;

    public CancelOnCompleteDisposableHandle(Cancellable target) {
        this.target = target;
    }

    @Override
    public void onDispose() {
        this.target.cancel();
    }
}
