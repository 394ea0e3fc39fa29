/*
 * Thread factory that lets the default executor factory create each thread, then renames it with a
 * running number.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class PlayBillingThreadFactory implements ThreadFactory {
    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    /**
     * Starts at 1, so threads are named PlayBillingLibrary-1, PlayBillingLibrary-2 and so on;
     * getAndIncrement keeps numbers unique across concurrent callers.
     */
    public final AtomicInteger threadCount = new AtomicInteger(1);

    public PlayBillingThreadFactory(com.android.billingclient.api.BillingClient billingClient) {
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread newThread = defaultFactory.newThread(runnable);
        newThread.setName("PlayBillingLibrary-" + threadCount.getAndIncrement());
        return newThread;
    }

}
