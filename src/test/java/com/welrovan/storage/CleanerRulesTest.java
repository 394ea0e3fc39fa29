/*
 * Covers three rules of the cleaner: how cache sizes are worded, what the clean button does when
 * nothing is ticked, and how a package-removed broadcast trims the open list. install registers a
 * launcher app together with its cache size. sizeShown finds a package's row and renders it
 * through the adapter, or returns null when the package is not listed. Before reading rows, the
 * test waits for sizes in the same way as the other cleaner test.
 */
package com.welrovan.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Process;
import android.os.storage.StorageManager;
import android.widget.ListView;
import android.widget.TextView;

import com.calvofen.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppCacheInfo;

/** G7: the cleaner's size wording, its empty clean-up and an app removed while the list is open. */
@RunWith(RobolectricTestRunner.class)
public class CleanerRulesTest {

    /**
     * Like the launcher-app helper of the other cleaner test, but it also stores cacheBytes as the
     * package's cache in the storage stats shadow, so each app installed here has a known size.
     */
    private static void install(String pkg, long cacheBytes) {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(pm).installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(pm).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(pm).addIntentFilterForActivity(main, filter);
        StorageStats stats = new StorageStats();
        stats.cacheBytes = cacheBytes;
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(StorageStatsManager.class))
                .addStorageStats(StorageManager.UUID_DEFAULT, pkg, Process.myUserHandle(), stats);
    }

    /**
     * getView with a null convert view builds a fresh row, so the text comes from the adapter's
     * current data.
     */
    private static String sizeShown(ListView list, String pkg) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((AppCacheInfo) list.getAdapter().getItem(i)).packageName.equals(pkg)) {
                return ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.app_cache_size)).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void sizesAreWordedByMagnitudeNothingSelectedCleansNothingAndRemovedAppsLeaveTheList() throws Exception {
        install("com.example.empty", 0);
        // 1536 bytes is 1.5 × 1024, worded "1.50KB"; the 0-byte app is worded "0B", without
        // decimals.
        install("com.example.small", 1536);
        CleanerActivity activity = Robolectric.buildActivity(CleanerActivity.class).setup().get();
        AppCacheInfo small = (AppCacheInfo) ((java.util.ArrayList) activity.packageToInfos.get("com.example.small")).get(0);
        for (int i = 0; i < 100 && small.cacheSize < 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
        ListView list = activity.findViewById(android.R.id.list);
        assertEquals("0B", sizeShown(list, "com.example.empty"));
        assertEquals("1.50KB", sizeShown(list, "com.example.small"));
        // The launcher's own size cannot be read here: it stays "being computed".
        assertEquals("Calculating...", sizeShown(list, activity.getPackageName()));

        // Nothing is ticked, so pressing clean starts no activity and only shows a toast.
        activity.findViewById(R.id.clean_button).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.cleaner_select_apps_first), ShadowToast.getTextOfLatestToast());

        // The broadcast names the package in a package: URI; the list drops it and keeps the empty
        // app and the launcher itself, two rows.
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.small")));
        ShadowLooper.idleMainLooper();
        assertEquals(2, list.getAdapter().getCount());
        assertNull(sizeShown(list, "com.example.small"));
    }
}
