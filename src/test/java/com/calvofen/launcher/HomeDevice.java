package com.calvofen.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.IncrementalStatesInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherActivityInfoInternal;
import android.content.pm.LauncherApps;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;


import com.calvofen.launcher.widget.PendingAddItemInfo;
import com.midelor.ItemInfo;
import com.midelor.util.ThreadPoolUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The host's part of the tests: apps installed on Robolectric's package manager and listed by its
 * LauncherApps, package broadcasts, and waiting for the launcher's loader thread.
 */
public final class HomeDevice {

    private HomeDevice() {
    }

    /** Installs a package with one launchable activity, named by its label. */
    public static ComponentName install(String packageName, String label) {
        Context context = RuntimeEnvironment.getApplication();
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = packageName;
        app.nonLocalizedLabel = label;
        app.flags = ApplicationInfo.FLAG_INSTALLED;
        app.enabled = true;
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = packageName;
        activity.name = packageName + ".MainActivity";
        activity.nonLocalizedLabel = label;
        activity.applicationInfo = app;
        activity.exported = true;
        activity.enabled = true;
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = packageName;
        pkg.applicationInfo = app;
        pkg.activities = new ActivityInfo[]{activity};
        shadowOf(context.getPackageManager()).installPackage(pkg);
        ComponentName cn = new ComponentName(packageName, activity.name);
        LauncherActivityInfo info = ReflectionHelpers.callConstructor(LauncherActivityInfo.class,
                ClassParameter.from(Context.class, context),
                ClassParameter.from(LauncherActivityInfoInternal.class, new LauncherActivityInfoInternal(
                        activity, new IncrementalStatesInfo(false, 1f, 0L), Process.myUserHandle())));
        shadowOf(context.getSystemService(LauncherApps.class)).addActivity(Process.myUserHandle(), info);
        return cn;
    }

    /** Gives the package's launchable activity a new label, as an update would. */
    public static void relabel(String packageName, String label) {
        Context context = RuntimeEnvironment.getApplication();
        context.getSystemService(LauncherApps.class).getActivityList(packageName, Process.myUserHandle())
                .get(0).getActivityInfo().nonLocalizedLabel = label;
    }

    /** Tells the running launcher that the package came or went. */
    public static void broadcast(String action, String packageName) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action, Uri.parse("package:" + packageName)));
        settle();
    }

    /** Waits, with a bound, until ThreadPoolUtils' pool has completed every task it was given. */
    public static void waitForPool() {
        for (int i = 0; i < 500 && ThreadPoolUtils.pool.getCompletedTaskCount() < ThreadPoolUtils.pool.getTaskCount(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the loader thread and then the main looper run until both are idle. */
    public static void settle() {
        for (int i = 0; i < 4; i++) {
            CountDownLatch latch = new CountDownLatch(1);
            LauncherModel.sWorker.post(latch::countDown);
            try {
                latch.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper();
        }
    }

    /** The labels of the icons in a cell layout, row by row. */
    public static List<String> labels(CellLayout layout) {
        ArrayList<View> views = new ArrayList<>();
        ViewGroup container = layout.getShortcutsAndWidgets();
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof BubbleTextView) {
                views.add(container.getChildAt(i));
            }
        }
        views.sort((a, b) -> {
            com.midelor.ItemInfo ia = (com.midelor.ItemInfo) a.getTag(), ib = (com.midelor.ItemInfo) b.getTag();
            return ia.cellY != ib.cellY ? Integer.compare(ia.cellY, ib.cellY) : Integer.compare(ia.cellX, ib.cellX);
        });
        ArrayList<String> labels = new ArrayList<>();
        for (View v : views) {
            labels.add(String.valueOf(((BubbleTextView) v).getText()));
        }
        return labels;
    }

    /** The icon view showing the label on a page or in the dock, or null. */
    public static BubbleTextView find(Launcher launcher, String label) {
        for (CellLayout layout : launcher.getWorkspace().getWorkspaceAndHotseatCellLayouts()) {
            ViewGroup container = layout.getShortcutsAndWidgets();
            for (int i = 0; i < container.getChildCount(); i++) {
                View child = container.getChildAt(i);
                if (child instanceof BubbleTextView && label.contentEquals(((BubbleTextView) child).getText())) {
                    return (BubbleTextView) child;
                }
            }
        }
        return null;
    }

    /** Places a built-in widget of the kind, under the id, at (x, y) on the first page, as the widget picker's add does. */
    public static FrameLayout placeWidget(Launcher launcher, int kind, int id, int x, int y, int spanX, int spanY) {
        long screenId = launcher.getWorkspace().mScreenOrder.get(0);
        launcher.addPendingItem(new PendingAddItemInfo(), ItemInfo.CONTAINER_DESKTOP, screenId, new int[]{x, y}, spanX, spanY);
        FrameLayout view = LauncherLOWidgetHost.createView(launcher, kind, id);
        launcher.completeAddAppWidget(id, ItemInfo.CONTAINER_DESKTOP, screenId, view, null);
        settle();
        return view;
    }
}
