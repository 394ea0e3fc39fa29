package com.calvofen.launcher.quicksetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.launcher.R;
import com.midelor.prefs.PrefHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuickSettingActivityTest {

    @Test
    public void wizardAppliesTheChosenThemeAndFinishes() throws Exception {
        QuickSettingActivity activity = Robolectric.buildActivity(QuickSettingActivity.class).setup().get();
        RecyclerView themes = activity.findViewById(R.id.select_rv);
        assertEquals(9, themes.getAdapter().getItemCount());

        activity.findViewById(R.id.theme_select_goto).performClick();
        for (int i = 0; i < 50 && QuickSettingActivity.sWait; i++) {
            Thread.sleep(100);
        }
        assertFalse(QuickSettingActivity.sWait);
        shadowOf(Looper.getMainLooper()).idle();

        // ThemeUtil writes through PrefHelper (a process-wide helper that commits on its own thread).
        PrefHelper prefs = PrefHelper.getInstance(activity);
        String theme = "";
        for (int i = 0; i < 50 && !"com.welrovan.theme.wallpaper_adapter".equals(theme); i++) {
            Thread.sleep(100);
            theme = prefs.getString(PrefHelper.getPrefsName(activity), "pref_theme_package_name", "");
        }
        assertEquals("com.welrovan.theme.wallpaper_adapter", theme);
        assertTrue(activity.isFinishing());
    }
}
