/*
 * Runs one of three jobs on a BatteryFragment, chosen by mode, and reads and writes all of its
 * state directly in the host's fields. Mode 0 first collects the packages of running processes and
 * services that also appear in VersionHolder.packageNames. It then turns them into AppEntry rows
 * in host.appList, spreads host.totalCount over them and sends host.handler a message with what =
 * 1. Mode 1 draws one frame of the circle view's fading, growing pulse and reposts
 * host.tickRunnable. Any other mode moves the battery icon's layout one step toward its targets
 * and keeps going by posting a new mode-2 task every 5 ms.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Message;

import androidx.appcompat.app.AppCompatActivity;

import com.battery.view.CirCleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class BatteryFragmentTask implements Runnable {

    public final BatteryFragment host;
    /**
     * Selects the branch in run: 0 loads the app list, 1 advances the pulse, and any other value
     * runs an interpolation step.
     */
    public final int mode;

    public BatteryFragmentTask(BatteryFragment host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void run() {
        int param2 = this.mode;
        BatteryFragment host = this.host;
        switch (param2) {
            case 0: {
            HashMap appList = host.checkedMap;
            HashMap countMap = host.countMap;
            ArrayList appListLocal = host.appList;
            // Rows from an earlier run are dropped so the list is rebuilt from scratch, while the
            // two maps are only overwritten index by index further down.
            if (appListLocal != null && appListLocal.size() > 0) {
                    appListLocal.clear();
            } 

            AppCompatActivity activity = host.hostActivity;
            ArrayList list = new ArrayList();
            try {
                ArrayList inputs = VersionHolder.packageNames(activity);
                ActivityManager am = ((ActivityManager) activity.getSystemService("activity"));
                List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
                // If anything in this block throws, the catch keeps whatever was collected so far,
                // and the loop below still runs over it.
                list = new ArrayList();
                for (ActivityManager.RunningAppProcessInfo process : runningProcesses) {
                    String processName = VersionHolder.toPackageName(process.processName);
                    // A package is kept once, and only if it is not this app's own package and it
                    // matches an entry of inputs.
                    if (list.contains(processName)) continue;
                    if (processName.equals(activity.getPackageName())) continue;
                    boolean hit = false;
                    for (int i = 0; i < inputs.size(); i++) {
                        if (((String) inputs.get(i)).equals(processName)) {
                            hit = true;
                            break;
                        }
                    }
                    if (hit) {
                        list.add(processName);
                    }
                }
                // Services can add packages that have no matching process, with the same filters;
                // getRunningServices returns at most 300 entries.
                for (ActivityManager.RunningServiceInfo service : am.getRunningServices(300)) {
                    String name = VersionHolder.toPackageName(service.process);
                    if (list.contains(name)) continue;
                    if (name.equals(activity.getPackageName())) continue;
                    boolean hit = false;
                    for (int i = 0; i < inputs.size(); i++) {
                        if (((String) inputs.get(i)).equals(name)) {
                            hit = true;
                            break;
                        }
                    }
                    if (hit) {
                        list.add(name);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            PackageManager pm = host.hostActivity.getPackageManager();
            for (int i = 0; i < list.size(); i++) {
                String pkg = (String) list.get(i);
                // A package that can no longer be resolved is logged and skipped, so appListLocal
                // can end up shorter than list.
                try {
                    ApplicationInfo ai = pm.getApplicationInfo(pkg, 0);
                    AppEntry entry = new AppEntry();
                    String label = String.valueOf(ai.loadLabel(pm));
                    entry.label = label;
                    entry.icon = ai.loadIcon(pm);
                    entry.packageName = ai.packageName;
                    appListLocal.add(entry);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
            
            if (appListLocal.size() > 0) {
                int total = host.totalCount;
                int size = appListLocal.size();
                // Worked split: a totalCount of 10 over 4 apps gives base 2 and extra 2.
                int base = total / size;
                int extra = total % size;
                // For sizeMode 0 to 5, every row is checked and gets a count of 1, whatever
                // totalCount is.
                if (host.sizeMode >= 0 && host.sizeMode <= 5) {
                    for (int i = 0; i < appListLocal.size(); i++) {
                        appList.put(i, true);
                        countMap.put(i, 1);
                    }
                } else {
                    for (int i = 0; i < appListLocal.size(); i++) {
                        appList.put(i, true);
                        int count = 1;
                        // With three or fewer apps, the first extra rows get 2 and the rest get 1,
                        // so 10 over 3 apps gives counts 2,1,1. With more apps, the first extra
                        // rows get base+1 and the rest get base, floored at 1, so 10 over 4 apps
                        // gives 3,3,2,2.
                        if (appListLocal.size() <= 3) {
                            if (i < extra) {
                                count = 2;
                            } else {
                                count = 1;
                            }
                        } else if (i < extra) {
                            count = base + 1;
                        } else if (base <= 0) {
                            count = 1;
                        } else {
                            count = base;
                        }
                        countMap.put(i, count);
                    }
                }
                // totalCount is replaced by the sum of the assigned counts, which can differ from
                // the requested total: the 3-app case above yields 4, and the sizeMode 0..5 case
                // yields the number of apps.
                total = 0;
                for (int i = 0; i < countMap.size(); i++) {
                    total += (Integer) countMap.get(i);
                }
                host.totalCount = total;
                // The message goes out only after the maps and totalCount are written, so whatever
                // handles what = 1 reads the finished values.
                Message msg = host.handler.obtainMessage();
                msg.what = 1;
                host.handler.sendMessage(msg);
            } else if (appListLocal.size() == 0) {
                // With no rows, a WidgetRefreshTask with code 4 runs on the UI thread instead of
                // the handler message.
                host.hostActivity.runOnUiThread(new WidgetRefreshTask(4, this));
            }
            break;
            }
            case 1: {
            // tickCount runs from 0 to 50, giving 51 frames per pulse before the reset branch.
            if (host.tickCount < 51) {
                CirCleView cv = host.circleView;
                // Alpha drops by 5 per frame and is not stored if it would go negative. From 255
                // it reaches 5 on the 50th frame and is forced to 0, so it stays 0 for the last
                // frame.
                int alpha = cv.alpha - 5;
                if (alpha >= 0) {
                    cv.alpha = alpha;
                }
                cv = host.circleView;
                if (cv.alpha <= 5) {
                    cv.alpha = 0;
                }
                cv = host.circleView;
                // The radius grows by radiusStep every frame with no upper limit; only the reset
                // branch brings it back to 10.
                cv.radius = cv.radius + cv.radiusStep;
                host.circleView.invalidate();
                // Posting again right away makes the frames run back to back on the view's message
                // queue.
                host.circleView.post(host.tickRunnable);
                host.tickCount = host.tickCount + 1;
            } else {
                // After the last frame, the pulse restarts from full opacity and radius 10 after a
                // one-second pause.
                host.tickCount = 0;
                CirCleView cv = host.circleView;
                cv.alpha = 255;
                cv.radius = 10;
                host.circleView.postDelayed(host.tickRunnable, 1000L);
            }
            break;
            }
            default: {
                 int num = host.stepIndex;
                // Only steps 1 to 10 interpolate; a stepIndex of 0 or above 10 goes straight to
                // the commit branch.
                if (num <= 10 && num > 0) {
                    int n = host.steps;
                    float startY = host.startY;
                    float targetY = host.targetY;
                    // Each coordinate moves linearly by num/steps of the distance: startY 0,
                    // targetY 100, steps 10 and num 3 give 30.
                    float curY2 = startY + (targetY - startY) * (float) num / (float) n;
                    float startX = host.startX;
                    float targetX = host.targetX;
                    float curX = startX + (targetX - startX) * (float) num / (float) n;
                    float z0 = host.startZ;
                    float targetZ = host.targetZ;
                    float curZ = z0 + (targetZ - z0) * (float) num / (float) n;
                    int startSize = host.startSize;
                    // Size uses integer math, so the fraction truncates: startSize 40, targetSize
                    // 60, steps 10 and num 3 give 20*3/10 = 6, so 46.
                    int curSize = (host.targetSize - startSize) * num / n + startSize;
                    host.updateLayout(curY2, curSize, curX, curZ);
                    host.batteryIcon.postDelayed(new BatteryFragmentTask(host, 2), 5L);
                    // stepIndex is advanced here, so the task posted above reads the next step.
                    host.stepIndex++;
                } else {
                    // Once stepping ends, the targets become the new start values, so the next
                    // animation begins from the reached position. startSize is taken from a
                    // dimension resource rather than from targetSize, and velocity goes back to 0.
                    host.startY = host.targetY;
                    host.startX = host.targetX;
                    host.startSize = (int) host.getResources().getDimension(R.dimen.io_public_info_bg_width);
                    host.startZ = host.targetZ;
                    host.previousX = host.targetX;
                    host.velocity = 0.0F;
                }
                break;
            }
        }
    }
}
