/*
 * Runs one action chosen by taskId. Ids 0, 2, 3 and 4 increment the daily_click_ad counter through
 * AdManager, ids 1 and 5 only read a static field, and id 6 calls UIUtil.killSelf. Any other id
 * first waits on QuickSettingActivity.sWait and then calls killSelf.
 */
package unnamed;

import com.calvofen.launcher.Launcher;
import com.calvofen.launcher.quicksetting.QuickSettingActivity;
import com.calvofen.launcher.util.UIUtil;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

public final class LauncherTask implements Runnable {
    public final int taskId;

    /**
     * The no-argument form selects case 5.
     */
    public LauncherTask() {
		taskId = 5;
    }
	
	public LauncherTask(int taskId, Object ad) {
		this.taskId = taskId;
	}

    @Override // java.lang.Runnable
    public final void run() {
        switch (taskId) {
            case 0:
                int i = AdsConstants.INIT_FLAG;
                AdManager.incrementCounter(AdManager.application, "daily_click_ad");
                return;
            case 1:
                int i2 = AdsConstants.INIT_FLAG;
                return;
            case 2:
                int i3 = AdsConstants.INIT_FLAG;
                AdManager.incrementCounter(AdManager.application, "daily_click_ad");
                return;
            case 3:
                int i4 = AdsConstants.INIT_FLAG;
                AdManager.incrementCounter(AdManager.application, "daily_click_ad");
                return;
            case 4:
                int i5 = AdsConstants.INIT_FLAG;
                AdManager.incrementCounter(AdManager.application, "daily_click_ad");
                return;
            case 5:
                int i6 = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
            case 6:
                boolean z = Launcher.ALL_APPS_PULL_UP;
                UIUtil.killSelf();
                return;
            default:
                boolean z2 = QuickSettingActivity.sQuickSettingShow;
                int i7 = 5;
                // Polls sWait once per second for at most five seconds, so killSelf runs once the
                // flag clears or the wait runs out.
                while (true) {
                    if (!QuickSettingActivity.sWait || i7 <= 0) {
                        break;
                    }
                    i7--;
                    try {
                        Thread.sleep(1000L);
                    } catch (InterruptedException unused) {
                    }
                }
                // Any exception thrown by killSelf is swallowed, so run returns normally.
                try {
                    UIUtil.killSelf();
                    return;
                } catch (Exception unused2) {
                    return;
                }
        }
    }
}
