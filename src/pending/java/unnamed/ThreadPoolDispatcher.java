/*
 * Coroutine dispatcher backed by one shared WorkerScheduler, which the static initializer builds
 * from SchedulerConfig's core size, max size, idle keep-alive and name. dispatch and dispatchYield
 * submit runnables to that scheduler with different flags. getExecutor exposes the scheduler
 * itself, and close always throws.
 */
package unnamed;

import java.util.concurrent.Executor;
import kotlin.coroutines.CoroutineContext;

public final class ThreadPoolDispatcher extends PoolDispatcher {
    public static final ThreadPoolDispatcher INSTANCE;

    public WorkerScheduler scheduler;

    static {
        int i10 = SchedulerConfig.corePoolSize;
        int i11 = SchedulerConfig.maxPoolSize;
        long j10 = SchedulerConfig.idleKeepAliveNanos;
        String str = SchedulerConfig.schedulerName;
        ThreadPoolDispatcher threadPoolDispatcher = new ThreadPoolDispatcher();
        threadPoolDispatcher.scheduler = new WorkerScheduler(str, j10, i10, i11);
        INSTANCE = threadPoolDispatcher;
    }

    @Override
    public final void close() {
        throw new UnsupportedOperationException("Dispatchers.Default cannot be closed");
    }

    @Override
    public final void dispatch(CoroutineContext keyedItem, Runnable runnable) {
        // dispatch passes flag 6 and dispatchYield passes flag 2; everything else about the
        // submission is the same.
        WorkerScheduler.submit(this.scheduler, runnable, 6);
    }

    @Override
    public final void dispatchYield(CoroutineContext keyedItem, Runnable runnable) {
        WorkerScheduler.submit(this.scheduler, runnable, 2);
    }

    @Override
    public final ExecutionState limitedParallelism(int i10, String str) {
        MobileAdsSdk.checkParallelism(i10);
        // With a core size of 8, a request for 8 or more returns this dispatcher, or a
        // LabeledDispatcher when a name is given. A request for 4 goes to the superclass.
        return i10 >= SchedulerConfig.corePoolSize ? (str != null ? new LabeledDispatcher(this, str) : this) : super.limitedParallelism(i10, str);
    }

    @Override
    public final Executor getExecutor() {
        return this.scheduler;
    }

    @Override
    public final String toString() {
        return "Dispatchers.Default";
    }
}
