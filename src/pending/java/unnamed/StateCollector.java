/*
 * Holds what a state collection needs: its scope, key, start, stop and error actions, argument,
 * suspend lambda and current job. cancel undoes whichever kind of job is stored.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.DisposableHandle;

public final class StateCollector {
    public Object job;
    public final StateScope scope;
    public final Object key;
    public final Action onStart, onStop, onError;
    /**
     * Starts at -1 and is passed with the scope's owner when a ScopeEntry job is removed.
     */
    public int index;
    public final Object argument;
    public final SuspendLambda state;

    public StateCollector(
            StateScope state,
            Object key,
            Action onStart,
            Action onStop,
            FoldingState argument,
            SuspendLambda state2,
            Action onError
    ) {
        this.scope = state;
        this.key = key;
        this.onStart = onStart;
        this.onStop = onStop;
        this.argument = argument;
        this.state = state2;
        this.onError = onError;
        this.index = -1;
    }

    /**
     * A ScopeEntry job is removed by index and a DisposableHandle is disposed. A null job or any
     * other type leaves nothing to do.
     */
    public final void cancel() {
        Object job = this.job;
        if (job instanceof ScopeEntry) {
            ((ScopeEntry) job).remove(this.index, this.scope.owner);
        } else {
            DisposableHandle handle = null;
            if (!(job instanceof DisposableHandle)) {
                job = null;
            }
            if (job != null) {
                handle = (DisposableHandle) job;
            }
            if (handle != null) {
                handle.dispose();
            }
        }
    }
}
