/*
 * Future that, when run after its input completes, takes the input's result, passes it to the
 * mapper and follows the future the mapper returns through setFuture. Cancellation of the input
 * cancels this future, and a failed input becomes this future's exception.
 */
package unnamed;

import androidx.concurrent.futures.AbstractResolvableFuture;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

/** A future that follows the future mapper makes from the input's result; run() when the input is done. */
public final class SyncTransform extends AbstractResolvableFuture implements Runnable {
    public ListenableFuture input;
    public Mapper mapper;

    public SyncTransform(ListenableFuture input, Mapper mapper) {
        this.input = input;
        this.mapper = mapper;
    }

    @Override
    public void run() {
        ListenableFuture source = input;
        Mapper function = mapper;
        // A second run, or a run after cancelling, finds null fields or the cancelled flag and
        // returns at once.
        if (source == null || function == null || isCancelled()) {
            return;
        }
        // Cleared before the mapper runs, so any later run does nothing and neither object stays
        // referenced.
        input = null;
        mapper = null;
        try {
            setFuture(function.apply(AndroidCompat.getUninterruptibly(source)));
        } catch (CancellationException e) {
            cancel(false);
        } catch (ExecutionException e) {
            // Unwraps the input's failure, so callers see its cause and not the ExecutionException
            // wrapper.
            setException(e.getCause());
        } catch (Throwable t) {
            setException(t);
        }
    }
}
