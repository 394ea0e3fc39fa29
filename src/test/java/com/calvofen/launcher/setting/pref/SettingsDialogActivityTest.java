/*
 * Tests SettingsDialogActivity, which hosts the folder settings fragment under the tag
 * FOLDER_FRAGMENT. One test clicks the folder background colour and checks that the upgrade screen
 * is started. The other recreates the activity and checks that setting_container holds a single
 * child, so the fragment is not added a second time.
 */
package com.calvofen.launcher.setting.pref;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.preference.PreferenceFragmentCompat;

import com.calvofen.launcher.R;
import com.calvofen.launcher.prime.PrimeActivityShow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingsDialogActivityTest {

    @Test
    public void folderSettingsShowTheFolderColourBehindThePrimeScreen() {
        SettingsDialogActivity activity = Robolectric.buildActivity(SettingsDialogActivity.class).setup().get();
        // The fragment is added through a transaction, so the main looper is idled before the tag
        // lookup.
        ShadowLooper.idleMainLooper();
        PreferenceFragmentCompat folder = (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentByTag("FOLDER_FRAGMENT");
        folder.findPreference("ui_desktop_folder_bg_color").performClick();
        assertEquals(PrimeActivityShow.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTurnedScreenShowsTheFolderSettingsOnce() {
        // recreate() destroys the activity and rebuilds it from saved state, the path a rotation
        // takes.
        SettingsDialogActivity activity = Robolectric.buildActivity(SettingsDialogActivity.class).setup().recreate().get();
        ShadowLooper.idleMainLooper();
        assertEquals(1, ((android.view.ViewGroup) activity.findViewById(R.id.setting_container)).getChildCount());
    }
}
