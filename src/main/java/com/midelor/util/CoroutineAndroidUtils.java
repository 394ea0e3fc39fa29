/*
 * Launches coroutines in one shared scope with Default as its base dispatcher; its SupervisorJob
 * keeps a failing child from cancelling the others. runOnUiThread switches to the Main dispatcher
 * and runInBackground switches to IO. Each passes a lambda instance whose create method builds the
 * running copy with a real continuation, so the null given here is not the one used.
 */
package com.midelor.util;

import java.util.concurrent.Callable;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class CoroutineAndroidUtils {
    public static final CoroutineScope scope =
            CoroutineScopeKt.CoroutineScope(
                    SupervisorKt.SupervisorJob(null).plus(
                            Dispatchers.getDefault()));



    public static final void runOnUiThread(Runnable runnable) {
        BuildersKt.launch(scope,
                Dispatchers.getMain(),
                CoroutineStart.DEFAULT,
                new CoroutineAndroidUtils$RunOnUiThreadLambda(runnable, null)
        );
    }


    public static void runInBackground(Callable runnable) {
        BuildersKt.launch(scope,
                Dispatchers.getIO(),
                CoroutineStart.DEFAULT,
                new CoroutineAndroidUtils$IoLambda(runnable, null)
        );
    }

}
