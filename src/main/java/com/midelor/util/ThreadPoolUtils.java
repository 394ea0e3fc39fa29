/*
 * Runs Runnables on one shared executor built once at class load; executeTask passes each task to
 * it, and its threads are named L-Pools-0, L-Pools-1 and so on.
 */
package com.midelor.util;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolUtils {

    public static final ThreadPoolExecutor pool;

    static {
        ArrayBlockingQueue<Runnable> queue = new ArrayBlockingQueue<>(300);
        ThreadFactory factory = new ThreadFactory() {
            public final AtomicInteger threadCount = new AtomicInteger();
            public final Thread newThread(Runnable r) {
                Thread t = new Thread(r, "L-Pools-" + threadCount.getAndIncrement());
                t.getName();
                return t;
            }
        };
        ThreadPoolPolicy policy = new ThreadPoolPolicy();
        // Up to 5 threads start first, then up to 300 tasks wait in the queue, then threads grow
        // to 50; past that, the discard-oldest policy drops the oldest queued task to admit the
        // new one.
        pool = new ThreadPoolExecutor(
                5, 50, 5, TimeUnit.SECONDS,
                queue, factory, policy
        );
    }

    public static class ThreadPoolPolicy extends ThreadPoolExecutor.DiscardOldestPolicy {}

    public static void executeTask(Runnable runnable) {
        pool.execute(runnable);
    }
}
