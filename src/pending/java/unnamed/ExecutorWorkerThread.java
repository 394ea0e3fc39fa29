/*
 * Worker thread with two behaviours chosen by the constructor that built it. Kind 0, from a
 * WorkerThreadFactory, lowers its own priority, can install a StrictMode policy that crashes on
 * network access, and runs its Runnable, logging any throwable under the GlideExecutor tag. Kind
 * 1, from a TaskDispatcher, repeatedly takes queued tasks from the dispatcher's linked queue under
 * its lock, waiting while the queue is empty, until interrupted.
 */
package unnamed;

import android.os.StrictMode;
import android.util.Log;

public final class ExecutorWorkerThread extends Thread {
    /**
     * 0 selects the thread-factory path and 1 the dispatcher loop; set only by the constructors.
     */
    public final int kind;
    /**
     * Typed Object because it holds either the factory or the dispatcher, cast in run according to
     * kind.
     */
    public final Object owner;

    public ExecutorWorkerThread(WorkerThreadFactory threadFactory, Runnable runnable, String str) {
        super(runnable, str);
        this.kind = 0;
        this.owner = threadFactory;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object obj = this.owner;
        switch (kind) {
            case 0:
                // Applies to the calling thread, which is this one because run executes on it.
                android.os.Process.setThreadPriority(9);
                if (((WorkerThreadFactory) obj).preventNetworkOperations) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                try {
                    super.run();
                    return;
                } catch (Throwable th) {
                    // 6 is Log.ERROR, so the throwable is logged only when that level is enabled
                    // for the tag, and it does not propagate either way.
                    if (Log.isLoggable("GlideExecutor", 6)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", th);
                        return;
                    }
                    return;
                }
            default:
                try {
                    // Interruption is checked between tasks, so a running task finishes before the
                    // thread exits.
                    while (!isInterrupted()) {
                        TaskDispatcher dispatcher;
                        QueuedTask task;
                        synchronized (((TaskDispatcher) obj).lock) {
                            while (true) {
                                dispatcher = (TaskDispatcher) obj;
                                WindowInsetsListener windowInsetsListener = dispatcher.queue;
                                // The queue is a singly linked list; taking the head advances
                                // value to task.next.
                                task = (QueuedTask) windowInsetsListener.value;
                                if (task != null) {
                                    windowInsetsListener.value = task.next;
                                }
                                if (task != null) {
                                    break;
                                }
                                // wait releases the lock until a producer notifies; an interrupt
                                // here ends the loop through the outer catch.
                                dispatcher.lock.wait();
                            }
                        }
                        // Run the task outside the lock so producers are not blocked
                        TaskDispatcher.execute(dispatcher, task);
                    }
                } catch (InterruptedException ignored) {
                }
                return;
        }
    }

    public ExecutorWorkerThread(TaskDispatcher dispatcher) {
        super();
        this.kind = 1;
        this.owner = dispatcher;
    }

}
