package com.midelor.util;

import java.util.concurrent.Callable;

import unnamed.TaskRunnable;
import unnamed.b81;
import unnamed.d37;
import unnamed.m11;
import unnamed.my0;
import unnamed.n60;
import unnamed.qc1;
import unnamed.r40;
import unnamed.z93;

public final class CoroutineAndroidUtils {
    /**
     * One scope is shared by every launch from this class.
     */
    public static final my0 scope =
            m11.d(
                    d37.P(
                            n60.e(),
                            qc1.a));



    /**
     * Each call launches a new coroutine on the shared scope, which calls runnable.run once.
     */
    public static final void runOnUiThread(TaskRunnable runnable) {
        r40.E(scope,
                z93.a,
                null,
                new CoroutineAndroidUtils$runOnUiThread$1(runnable, null),
                2
        );
    }


    /**
     * The Callable's result is discarded. Its exceptions leave the coroutine without wrapping.
     */
    public static void runInBackground(Callable runnable) {
        r40.E(scope,
                b81.c,
                null,
                new CoroutineAndroidUtils$io$1(runnable, null),
                2
        );
    }

}
