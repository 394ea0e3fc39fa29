/*
 * Holds process-wide autotest state, chiefly a Handler bound to the main looper that collectors
 * use to post work onto the UI thread, plus a static placeholder field that is always null.
 */
package com.midelor.autotest;

import android.os.Handler;
import android.os.Looper;

import com.midelor.autotest.model.EventPhase;
import com.midelor.autotest.model.EventSnapshot;
import com.midelor.autotest.model.ShareState;

import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.DefaultColors;

/**
 * [Autotest] 全局共享状态。
 */
public final class AutotestRuntime {

    public static final Object placeholder = null;

    public static final Handler mainHandler;

    static {
        new CopyOnWriteArrayList<>();
        new EventSnapshot(EventPhase.IDLE, null, "", 0, 0, "", null, -1, null, DefaultColors.DEFAULT, null, "",
                ShareState.CONSUMED, 0L);
        // Looper.getMainLooper() is reachable from any thread, so the handler can be created when
        // the class loads.
        mainHandler = new Handler(Looper.getMainLooper());
    }
}
