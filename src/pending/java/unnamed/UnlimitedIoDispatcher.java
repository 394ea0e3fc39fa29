/*
 * Dispatcher that reports itself as Dispatchers.IO and hands every block to ThreadPoolDispatcher's
 * shared executor; dispatchYield differs from dispatch only in its third flag. limitedParallelism
 * returns this instance, or a named LimitedDispatcher wrapper, once the request reaches
 * DispatcherLimits.maxPoolSize, and passes smaller requests to the superclass.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class UnlimitedIoDispatcher extends ExecutionState {
    public static final UnlimitedIoDispatcher INSTANCE = new UnlimitedIoDispatcher();

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        ThreadPoolDispatcher.INSTANCE.executor.dispatch(block, true, false);
    }

    @Override
    public void dispatchYield(CoroutineContext context, Runnable block) {
        ThreadPoolDispatcher.INSTANCE.executor.dispatch(block, true, true);
    }

    @Override
    public ExecutionState limitedParallelism(int parallelism, String name) {
        MobileAdsSdk.checkParallelism(parallelism);
        if (parallelism >= DispatcherLimits.maxPoolSize) {
            // For example, parallelism equal to maxPoolSize with a null name returns this instance
            // unchanged.
            return name != null ? new LimitedDispatcher((ExecutionState) this, name) : this;
        }
        return super.limitedParallelism(parallelism, name);
    }

    @Override
    public String toString() {
        return "Dispatchers.IO";
    }
}
