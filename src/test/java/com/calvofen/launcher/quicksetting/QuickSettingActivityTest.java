/*
 * Tests the quick setting wizard in three ways: applying the chosen theme, stepping through its
 * pages to the final apply, and being opened by the launcher's first start until consent is given.
 * Applying a theme runs work the test waits for by polling the static sWait flag and the stored
 * theme package with short sleeps. The final apply ends the process, which is checked as a killed
 * pid.
 */
package com.calvofen.launcher.quicksetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.launcher.R;
import com.midelor.prefs.PrefHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class QuickSettingActivityTest {

    @Test
    public void wizardAppliesTheChosenThemeAndFinishes() throws Exception {
        QuickSettingActivity activity = Robolectric.buildActivity(QuickSettingActivity.class).setup().get();
        RecyclerView themes = activity.findViewById(R.id.select_rv);
        // The theme picker binds nine themes.
        assertEquals(9, themes.getAdapter().getItemCount());

        // The goto click sets sWait while the theme is applied; the loop polls up to 50 times at
        // 100 ms, so about 5 seconds, before failing.
        activity.findViewById(R.id.theme_select_goto).performClick();
        for (int i = 0; i < 50 && QuickSettingActivity.sWait; i++) {
            Thread.sleep(100);
        }
        assertFalse(QuickSettingActivity.sWait);
        // Runs work posted to the main looper once the apply is done.
        shadowOf(Looper.getMainLooper()).idle();

        // ThemeUtil writes through PrefHelper (a process-wide helper that commits on its own thread).
        PrefHelper prefs = PrefHelper.getInstance(activity);
        String theme = "";
        // Polls the stored theme package with the same 5 second limit, because this write is not
        // drained by idling a looper here.
        for (int i = 0; i < 50 && !"com.welrovan.theme.wallpaper_adapter".equals(theme); i++) {
            Thread.sleep(100);
            theme = prefs.getString(PrefHelper.getPrefsName(activity), "pref_theme_package_name", "");
        }
        assertEquals("com.welrovan.theme.wallpaper_adapter", theme);
        // Once the theme is applied, the wizard closes.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void stepButtonsWalkThePagesAndApplyEndsTheProcess() {
        QuickSettingActivity activity = Robolectric.buildActivity(QuickSettingActivity.class).setup().get();
        TextView right = activity.findViewById(R.id.setting_bt_right);
        // Five right-button taps each move a page, and each page is still a QuickSettingFragment.
        for (int step = 1; step <= 5; step++) {
            right.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_content) instanceof QuickSettingFragment);
        }
        // After the fifth step the right button reads the apply string.
        assertEquals(activity.getString(R.string.apply), right.getText().toString());

        right.performClick();
        // Applying from the last page kills the process.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void theFirstStartOfTheLauncherOpensTheWizardOnItsConsentPageUntilAgreed() {
        android.content.SharedPreferences prefs = android.preference.PreferenceManager
                .getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication());
        // Without the first-run key the launcher treats this as a first start.
        prefs.edit().remove(com.calvofen.launcher.LauncherClings.FIRST_RUN_CLING_DISMISSED_KEY).commit();
        // The static shown flag is cleared so the launcher will start the wizard.
        QuickSettingActivity.sQuickSettingShow = false;
        com.calvofen.launcher.Launcher launcher = Robolectric.buildActivity(com.calvofen.launcher.Launcher.class).setup().get();
        android.content.Intent wizard = shadowOf(launcher).getNextStartedActivity();
        assertEquals(QuickSettingActivity.class.getName(), wizard.getComponent().getClassName());

        org.robolectric.android.controller.ActivityController<QuickSettingActivity> controller =
                Robolectric.buildActivity(QuickSettingActivity.class, wizard).setup();
        QuickSettingActivity activity = controller.get();
        android.view.View policy = activity.findViewById(R.id.policy_view);
        // The consent view shows first and is hidden by a tap on agree.
        assertEquals(android.view.View.VISIBLE, policy.getVisibility());
        activity.findViewById(R.id.agree_text).performClick();
        assertEquals(android.view.View.GONE, policy.getVisibility());
        // The wizard is torn down and its started intents dropped, so they do not carry into the
        // next launcher start.
        controller.pause().stop().destroy();
        shadowOf(activity).clearNextStartedActivities();

        // Agreed: the next start goes straight to the home screen.
        launcher = Robolectric.buildActivity(com.calvofen.launcher.Launcher.class).setup().get();
        // Null means the launcher started no activity, so the wizard did not open again.
        org.junit.Assert.assertNull(shadowOf(launcher).getNextStartedActivity());
    }
}
