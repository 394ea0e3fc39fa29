/*
 * Builds the battery, storage and clean-up cards in one activity and gives each a fixed device
 * state through Robolectric shadows. It then fires each card's open callback and checks the text
 * and progress the cards show. The state is set up before the open callbacks: a sticky battery
 * broadcast, the storage block counts and the memory info. Idling the main looper afterwards runs
 * the updates the cards have posted.
 */
package com.welrovan.sidebar.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowStatFs;

/** The sidebar's cards, hosted in an activity, show the device's data when the sidebar opens. */
@RunWith(RobolectricTestRunner.class)
public class SidebarCardsTest {

    @Test
    public void batteryAndStorageCardsShowTheDeviceData() {
        // The clean-up card's scan runs at once instead of on the pool.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Level 45 on a scale of 100 gives 45 percent, which is what battery.percent holds
        // afterwards.
        activity.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 100));
        // 1,000,000 blocks of 4096 bytes, 250,000 of them available.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1_000_000, 250_000, 250_000);

        BatteryManagerView battery = new BatteryManagerView(activity);
        battery.setupLayout(activity);
        StorageManageView storage = new StorageManageView(activity, null);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 4 GiB total with 1 GiB available leaves 3 GiB used, which the clean-up card shows as
        // "3.0 GB / 4.0 GB" with progress 75.
        memory.totalMem = 4L << 30;
        memory.availMem = 1L << 30;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        CleanupToolView cleanup = new CleanupToolView(activity);
        cleanup.setupViews(activity);
        LinearLayout list = new LinearLayout(activity);
        list.addView(battery);
        list.addView(storage);
        list.addView(cleanup);
        activity.setContentView(list);
        // The cards read the device state in their open callbacks, so these calls come after every
        // shadow has been set up.
        battery.onSlidMenuOpened();
        storage.onSlidMenuOpened();
        cleanup.onSlidMenuOpened();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(45, battery.percent);
        assertEquals(activity.getString(com.calvofen.launcher.R.string.phone_chargeing, 45, "%") + ", "
                + activity.getString(com.calvofen.launcher.R.string.phone_saving_tip), battery.levelText.getText().toString());
        // From the stats above, 750,000 used blocks × 4096 = 3,072,000,000 bytes are shown as "3
        // GB", and 250,000 × 4096 = 1,024,000,000 free bytes as "1.0 GB".
        assertEquals(activity.getString(com.calvofen.launcher.R.string.search_storage_used, "3 GB"), storage.usedText.getText().toString());
        assertEquals(activity.getString(com.calvofen.launcher.R.string.search_storage_free_space, "1.0 GB"), storage.freeText.getText().toString());
        // 750,000 used of 1,000,000 blocks gives progress 75.
        assertEquals(75, storage.progressBar.getProgress());
        assertEquals("3.0 GB / 4.0 GB", cleanup.statusText.getText().toString());
        assertEquals(75, cleanup.progressBar.getProgress());
    }
}
