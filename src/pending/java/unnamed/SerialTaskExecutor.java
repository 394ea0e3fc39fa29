/*
 * Runs submitted tasks one after another on a delegate executor. Each command is wrapped together
 * with this executor and queued under a lock. A wrapper is handed to the delegate only when no
 * task is active. activeTask holds the task handed to the delegate most recently; it becomes null
 * once the queue is polled empty. That null lets the next execute call restart dispatch.
 * scheduleNext is public, which lets the wrappers pull the next queued task.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Objects;
import java.util.concurrent.Executor;

public final class SerialTaskExecutor implements Executor {
    /**
     * 0 when built with a PoolExecutor, 1 for any other Executor; selects which wrapper and
     * dispatch path is used.
     */
    public final int mode;
    public final ArrayDeque queue;
    public Runnable activeTask;
    public final Executor delegate;
    /**
     * Guards both queue and activeTask; every read or write of them in this class happens inside
     * this lock.
     */
    public final Object lock;

    public SerialTaskExecutor(Executor executor) {
        this.mode = 1;
        Objects.requireNonNull(executor);
        this.delegate = executor;
        this.queue = new ArrayDeque();
        this.lock = new Object();
    }

    public SerialTaskExecutor(PoolExecutor poolExecutor) {
        this.mode = 0;
        this.lock = new Object();
        this.queue = new ArrayDeque<>();
        this.delegate = poolExecutor;
    }

    private final void enqueue(Runnable runnable) {
        synchronized (this.lock) {
            this.queue.add(new SwitchRunnable(11, this, runnable));
            // Only an idle executor starts dispatch; otherwise the task waits in the queue, so
            // this path hands the delegate one task at a time.
            if (this.activeTask == null) {
                scheduleNext();
            }
        }
    }

    private final void runNextTask() {
        synchronized (this.lock) {
            // poll returns null on an empty queue, which clears activeTask and lets the next
            // enqueue restart dispatch.
            this.activeTask = (Runnable) this.queue.poll();
            if (this.activeTask != null) {
                ((PoolExecutor) this.delegate).execute(this.activeTask);
            }
        }
    }

    public final void scheduleNext() {
        switch (this.mode) {
            case 0:
                runNextTask();
                break;
            default:
                synchronized (this.lock) {
                    Object runnable = this.queue.poll();
                    this.activeTask = (Runnable) runnable;
                    if (runnable != null) {
                        this.delegate.execute(this.activeTask);
                    }
                }
                break;
        }
    }

    @Override
    public final void execute(Runnable command) {
        switch (this.mode) {
            case 0:
                enqueue(command);
                break;
            default:
                // Mode 1 rejects a null command here before it is wrapped and queued.
                Objects.requireNonNull(command);
                synchronized (this.lock) {
                    this.queue.offer(new DispatchRunnable5(26, command, this));
                    if (this.activeTask == null) {
                        scheduleNext();
                    }
                }
                break;
        }
    }
}
