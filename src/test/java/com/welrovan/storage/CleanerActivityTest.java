/*
 * Drives the cleaner activity against a package manager shadow that holds launcher apps and a
 * storage stats shadow that holds cache sizes. The activity loads cache sizes after setup and
 * fills them in later. The test therefore polls until an entry's cacheSize is no longer negative,
 * then drains the main looper once more before it reads the list. It checks the sort order and the
 * size text, and that ticking an app and pressing clean starts a delete request for that package.
 * A second test checks that an activity label given as styled text is listed as the text "Styled".
 */
package com.welrovan.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.usage.StorageStats;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Process;
import android.os.storage.StorageManager;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.calvofen.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStorageStatsManager;

import unnamed.AppCacheInfo;

@RunWith(RobolectricTestRunner.class)
public class CleanerActivityTest {

    /**
     * Registers the package and a Main activity with a MAIN, LAUNCHER and DEFAULT filter, so the
     * app is found by queries for launcher activities.
     */
    private static void installLauncherApp(String pkg) {
        android.content.pm.PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.name = pkg;
        shadowOf(pm).installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(pm).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(pm).addIntentFilterForActivity(main, filter);
    }

    @Test
    public void listsLauncherAppsWithCacheSizesAndUninstallsTheChosenOne() throws Exception {
        installLauncherApp("com.example.bbb");
        installLauncherApp("com.example.aaa");
        ShadowStorageStatsManager stats = shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.app.usage.StorageStatsManager.class));
        StorageStats big = new StorageStats();
        // 3 × 1024 × 1024 bytes is exactly 3 MiB, shown as "3.00MB"; only bbb gets storage stats
        // here.
        big.cacheBytes = 3 * 1024 * 1024;
        stats.addStorageStats(StorageManager.UUID_DEFAULT, "com.example.bbb", Process.myUserHandle(), big);

        CleanerActivity activity = Robolectric.buildActivity(CleanerActivity.class).setup().get();
        // packageToInfos maps a package name to a list, and its first entry is the object the list
        // shows.
        AppCacheInfo bbb = (AppCacheInfo) ((java.util.ArrayList) activity.packageToInfos.get("com.example.bbb")).get(0);
        // A negative cacheSize means the size is not yet known; up to 100 rounds of 20 ms bound
        // the wait to about two seconds.
        for (int i = 0; i < 100 && bbb.cacheSize < 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
        ListView list = activity.findViewById(android.R.id.list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // The two installed apps and the launcher itself, sorted by name.
        assertEquals(3, list.getAdapter().getCount());
        // bbb is found by identity, because the adapter hands back the same objects that
        // packageToInfos holds.
        int pos = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == bbb) {
                pos = i;
            }
        }
        // Sorted by name, aaa sits directly before bbb.
        assertEquals("com.example.aaa", ((AppCacheInfo) list.getAdapter().getItem(pos - 1)).packageName);
        android.view.View row = list.getAdapter().getView(pos, null, list);
        assertEquals("3.00MB", ((TextView) row.findViewById(R.id.app_cache_size)).getText().toString());
        // Ticks bbb, so the clean button has one selected app to act on.
        row.findViewById(R.id.app_check).performClick();
        activity.findViewById(R.id.clean_button).performClick();
        ShadowLooper.idleMainLooper();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(Intent.ACTION_DELETE, started.getAction());
        assertEquals("package:com.example.bbb", started.getDataString());
    }

    @Test
    public void anAppWithAStyledLabelIsListed() {
        installLauncherApp("com.example.ccc");
        android.content.pm.PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // addActivityIfNotPresent finds the Main activity that installLauncherApp already added,
        // so setting nonLocalizedLabel changes the label of that activity.
        shadowOf(pm).addActivityIfNotPresent(new ComponentName("com.example.ccc", "com.example.ccc.Main")).nonLocalizedLabel = new android.text.SpannableString("Styled");

        CleanerActivity activity = Robolectric.buildActivity(CleanerActivity.class).setup().get();
        AppCacheInfo ccc = (AppCacheInfo) ((java.util.ArrayList) activity.packageToInfos.get("com.example.ccc")).get(0);
        assertEquals("Styled", ccc.applicationName);
    }
}
