/*
 * Executor base that wraps every task in a TaskFuture, so the inherited submit methods return that
 * future cast to ListenableTask. Closing the executor shuts it down through
 * ExecutorUtils.shutdownAndAwait.
 */
package unnamed;

import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.RunnableFuture;

public abstract class CloseableExecutorService extends AbstractExecutorService implements ListenableExecutor, AutoCloseable {
    @Override
    public final <T> RunnableFuture<T> newTaskFor(Runnable r, T value) {
        // The Runnable is adapted to a Callable that returns value when it completes.
        return new TaskFuture(Executors.callable(r, value));
    }

    @Override
    public final <T> RunnableFuture<T> newTaskFor(Callable<T> r) {
        return new TaskFuture(r);
    }

    @Override
    public void close() {
        ExecutorUtils.shutdownAndAwait(this);
    }

    @Override
    public ListenableTask submit(Runnable runnable) {
        // AbstractExecutorService.submit creates its future through newTaskFor, so the object
        // returned here is the TaskFuture made above.
        return (ListenableTask) super.submit(runnable);
    }

    @Override
    public <T> ListenableTask submit(Runnable runnable, T value) {
        return (ListenableTask) super.submit(runnable, value);
    }

    @Override
    public <T> ListenableTask submit(Callable<T> callable) {
        return (ListenableTask) super.submit(callable);
    }
}
