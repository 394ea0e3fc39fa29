/*
 * Future that, when run after its input completes, waits for the input's result without being
 * interrupted, passes it through the mapper and resolves with the mapper's value. A failure or
 * cancellation of the input carries over to this future. The fields are read once and then
 * cleared, so a later run() does nothing.
 */
package unnamed;

import androidx.concurrent.futures.AbstractResolvableFuture;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

/** A future holding mapper's value for the input's result; run() when the input is done. */
public final class AsyncTransform extends AbstractResolvableFuture implements Runnable {
    public ListenableFuture input;
    public AsyncMapper mapper;

    public AsyncTransform(ListenableFuture input, AsyncMapper mapper) {
        this.input = input;
        this.mapper = mapper;
    }

    @Override
    public void run() {
        ListenableFuture source = input;
        AsyncMapper function = mapper;
        if (source == null || function == null || isCancelled()) {
            return;
        }
        input = null;
        mapper = null;
        try {
            set(function.apply(AndroidCompat.getUninterruptibly(source)));
        } catch (CancellationException e) {
            cancel(false);
        } catch (ExecutionException e) {
            // ExecutionException only wraps the input's own failure, so its cause is the exception
            // this future reports.
            setException(e.getCause());
        } catch (Throwable t) {
            setException(t);
        }
    }
}
