/*
 * Checks that the favourite apps card lists only the chosen components whose package is installed
 * and not named in the hidden-apps preference, and that opening the sidebar reads the preference
 * again. The install helper registers each package twice, once with the package manager shadow and
 * once with the LauncherApps shadow, so both kinds of lookup find it. Preferences are written
 * before the card is constructed, because the item count is checked right after construction. The
 * test then edits the preference, calls onSlidMenuOpened, waits for the pool and drains the main
 * looper before it checks the new list.
 */
package com.welrovan.sidebar.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.IncrementalStatesInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherActivityInfoInternal;
import android.content.pm.LauncherApps;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.preference.PreferenceManager;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The favourite apps card lists the chosen apps that are installed and not hidden, and reloads them on open. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteAppsCardTest {

    @Test
    public void listsTheChosenVisibleAppsAndReloadsThemOnOpen() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        install(activity, "com.a");
        install(activity, "com.b");
        install(activity, "com.c");
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString("pref_side_bar_favorite_app_pkg", "com.a/com.a.Main;com.b/com.b.Main;com.gone/com.gone.Main")
                .putString("pref_hide_apps", "com.b").commit();

        FavoriteAppContainerView card = new FavoriteAppContainerView(activity, null);
        activity.setContentView(card);
        // Of the three chosen entries, com.b is hidden by pref_hide_apps and com.gone was never
        // installed, so only com.a remains.
        assertEquals(1, card.adapter.getItemCount());
        // The recycler view creates no child views until it is measured and laid out, so the row
        // text can only be read after these two calls.
        card.recyclerView.measure(0, 0);
        card.recyclerView.layout(0, 0, 500, 500);
        assertEquals("com.a", card.adapter.visibleApps.get(0).getComponentName().getPackageName());
        assertEquals(card.adapter.visibleApps.get(0).getLabel().toString(),
                ((TextView) card.recyclerView.getChildAt(0)).getText().toString());

        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString("pref_side_bar_favorite_app_pkg", "com.c/com.c.Main;com.a/com.a.Main").commit();
        card.onSlidMenuOpened();
        // The reload does not finish on the calling thread: waiting for the pool and then idling
        // the main looper lets its result reach the adapter before the count is read.
        com.calvofen.launcher.HomeDevice.waitForPool();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, card.adapter.getItemCount());
        // The edited preference lists com.c before com.a, and the adapter keeps that order.
        assertEquals("com.c", card.adapter.visibleApps.get(0).getComponentName().getPackageName());
    }

    /**
     * Makes one exported, enabled activity named pkg + ".Main" inside an installed, enabled
     * application, so the package counts as launchable.
     */
    private static void install(Context context, String pkg) {
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = pkg;
        app.flags = ApplicationInfo.FLAG_INSTALLED;
        app.enabled = true;
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = pkg;
        activity.name = pkg + ".Main";
        activity.applicationInfo = app;
        activity.exported = true;
        activity.enabled = true;
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = app;
        info.activities = new ActivityInfo[]{activity};
        shadowOf(context.getPackageManager()).installPackage(info);
        // LauncherActivityInfo has no public constructor, so it is built reflectively from an
        // internal record that holds the activity, a non-incremental install state and the current
        // user.
        LauncherActivityInfo launcherInfo = ReflectionHelpers.callConstructor(LauncherActivityInfo.class,
                ClassParameter.from(Context.class, context),
                ClassParameter.from(LauncherActivityInfoInternal.class, new LauncherActivityInfoInternal(
                        activity, new IncrementalStatesInfo(false, 1f, 0L), Process.myUserHandle())));
        shadowOf(context.getSystemService(LauncherApps.class)).addActivity(Process.myUserHandle(), launcherInfo);
    }
}
