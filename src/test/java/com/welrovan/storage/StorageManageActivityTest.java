/*
 * Opens the storage screen and waits until its free text is filled in. It checks the app count and
 * that the used text is a number with one decimal, then presses optimize and checks that the
 * cleaner is started for a result with request code 1.
 */
package com.welrovan.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.calvofen.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StorageManageActivityTest {

    @Test
    public void showsFreeSpaceAndAppCountAndOpensTheCleaner() throws Exception {
        StorageManageActivity activity = Robolectric.buildActivity(StorageManageActivity.class).setup().get();
        TextView free = activity.findViewById(R.id.free);
        // The text starts empty and is filled in later; up to 100 rounds of 20 ms bound the wait.
        for (int i = 0; i < 100 && free.getText().length() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // The launcher itself is the one launcher app here.
        assertEquals("Apps: 1", free.getText().toString());
        // Accepts one or more digits, a dot and exactly one digit, such as 12.5.
        assertTrue(((TextView) activity.findViewById(R.id.used)).getText().toString().matches("\\d+\\.\\d"));

        activity.findViewById(R.id.optimize).performClick();
        // Only the for-result record carries the request code, which is checked below.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CleanerActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1, started.requestCode);
    }
}
