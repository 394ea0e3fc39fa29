/*
 * Runnable whose action is chosen by taskId, so one class covers several small launcher jobs.
 * These include counting a daily ad click, stamping the last resume time, checking a test prime
 * file, turning off a particle effect, initializing pinyin conversion and removing a trace
 * overlay. Any id outside 0 to 9 runs an SDK task.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;

import com.calvofen.launcher.Launcher;
import com.calvofen.launcher.util.UIUtil;
import com.midelor.HanziToPinyin;
import com.midelor.autotest.collect.AnrTraceCollector;
import com.midelor.autotest.overlay.TraceOverlayController;

public final class TaskRunnable2 implements Runnable {
    public final int taskId;

    public TaskRunnable2(int taskId) {
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0: {
                final int state = AdsConstants.state;
                return;
            }
            case 1: {
                final int state = AdsConstants.state;
                return;
            }
            case 2: {
                final int state = AdsConstants.state;
                // Adds one to the counter stored under daily_click_ad for the ad manager's
                // application.
                AdManager.incrementCounter(AdManager.application, "daily_click_ad");
                return;
            }
            case 3: {
                final int state = AdsConstants.state;
                return;
            }
            case 4: {
                final int state = AdsConstants.state;
                return;
            }
            case 5:
                // uptimeMillis leaves out deep sleep, so the ANR trace collector gets a monotonic
                // timestamp.
                AnrTraceCollector.lastResumeMs = SystemClock.uptimeMillis();
                return;
            case 6:
                UIUtil.checkTestPrimeFile();
                return;
            case 7: {
                final boolean pullUp = Launcher.ALL_APPS_PULL_UP;
                FlowerParticle.enabled = false;
                return;
            }
            case 8:
                HanziToPinyin.initialize();
                return;
            case 9:
                final View overlayView = TraceOverlayController.overlayView;
                if (overlayView != null) {
                    // The static reference is cleared before removal, so the overlay is removed at
                    // most once, even if removeViewImmediate throws.
                    TraceOverlayController.overlayView = null;
                    final Object systemService = overlayView.getContext().getSystemService("window");
                    // A service that is not a WindowManager counts as absent, and the view is then
                    // left attached.
                    final WindowManager windowManager = (systemService instanceof WindowManager) ? ((WindowManager)systemService) : null;
                    if (windowManager != null) {
                        try {
                            // removeViewImmediate detaches the view synchronously. A failure is
                            // logged, not rethrown.
                            windowManager.removeViewImmediate(overlayView);
                            LoggerHolder.logger.tag("TraceOverlay");
                            LoggerHolder.logger.log("overlay_hidden");
                            return;
                        }
                        catch (Exception ex) {
                            LoggerHolder.logger.tag("TraceOverlay");
                            LoggerHolder.logger.logError(ex, "overlay removeView failed");
                        }
                    }
                    return;
                }
                return;
            default:
                // ironSource SDK internal call (ad machinery, not rebuilt)
                IronSourceHelper.runSdkTask();
        }
    }

    public TaskRunnable2(Object owner, int taskId) {
        this.taskId = taskId;
    }
}
