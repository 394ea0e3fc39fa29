/*
 * Holds process-wide overlay state, the stop-overlay view and a main-thread Handler, and checks
 * whether overlays may be drawn.
 */
package com.midelor.autotest.overlay;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.calvofen.launcher.autotest.AutotestActivity;

import unnamed.AutotestTraceCallback;

public final class TraceOverlayController {
    public static volatile AutotestTraceCallback overlayState;
    public static volatile TraceStopOverlayView overlayView;
    /**
     * Bound to the main looper, so work posted here that touches views runs on the UI thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static final boolean canDrawOverlays(AutotestActivity autotestActivity) {
        // Below API 23 the check returns true without calling Settings.canDrawOverlays, which
        // exists only from API 23.
        return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(autotestActivity);
    }
}
