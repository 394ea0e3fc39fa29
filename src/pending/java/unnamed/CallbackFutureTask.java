/*
 * A FutureTask that hands its outcome to a ResultCache once it completes. A normal result, which
 * must be a TaskResult, is stored as is. An interruption or a failure of the callable is wrapped
 * in a new TaskResult instead. A cancelled task stores nothing.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public final class CallbackFutureTask extends FutureTask {

    public final ResultCache callback;

    public CallbackFutureTask(ResultCache callback, Callable callable) {
        super(callable);
        this.callback = callback;
    }

    @Override
    public final void done() {
        ResultCache resultCache = this.callback;
        if (!isCancelled()) {
            try {
                // get does not block here because done runs after completion; a callable returning
                // another type throws ClassCastException.
                TaskResult result = (TaskResult) get();
                resultCache.setResult(result);
            } catch (InterruptedException | ExecutionException e) {
                TaskResult failure = new TaskResult(e);
                resultCache.setResult(failure);
            }
        }
    }
}
