/*
 * Tests the helper that resets the home app and the launcher's prompt to become the default home.
 * The first test calls HomeReset.resetHome and checks two things: a MAIN intent with the HOME
 * category is started, and the HomeSet component is left disabled. The second registers another
 * home activity and starts Launcher with extra_boot. It checks that a SetDefaultLauncherDialog is
 * shown and that its go button dismisses the dialog, starts a home intent and sets a static flag.
 * The finally block undoes the package manager entry and the static state, because both outlive
 * the test.
 */
package com.calvofen.launcher.setting.pref;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.robolectric.RuntimeEnvironment;

import com.midelor.launcherguide.HomeReset;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeSetTest {

    @Test
    public void resetHomeAsksForTheHomeAppAndLeavesTheStandInHomeOff() {
        Application app = RuntimeEnvironment.getApplication();
        HomeReset.resetHome(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, started.getAction());
        assertTrue(started.hasCategory(Intent.CATEGORY_HOME));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, HomeSet.class)));
    }

    @Test
    public void aLauncherWokenAfterBootWhileAnotherHomeIsDefaultAsksToBeItAndItsButtonResetsTheHome() {
        Application app = RuntimeEnvironment.getApplication();
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        android.content.pm.ResolveInfo other = new android.content.pm.ResolveInfo();
        other.activityInfo = new android.content.pm.ActivityInfo();
        other.activityInfo.packageName = "com.example.otherhome";
        other.activityInfo.name = "com.example.otherhome.Home";
        other.priority = 100;
        // A second resolver for the home intent, with priority 100, stands for another installed
        // home app that is the default.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(home, other);
        try {
            com.calvofen.launcher.Launcher launcher = org.robolectric.Robolectric.buildActivity(com.calvofen.launcher.Launcher.class,
                    new Intent(app, com.calvofen.launcher.Launcher.class).putExtra("extra_boot", 1)).setup().get();
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof com.calvofen.launcher.dialog.SetDefaultLauncherDialog);
            assertTrue(dialog.isShowing());
            // Earlier starts are cleared so the next check sees only what the go button started.
            shadowOf(app).clearNextStartedActivities();
            dialog.findViewById(com.calvofen.launcher.R.id.go_button).performClick();
            org.junit.Assert.assertFalse(dialog.isShowing());
            assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
            assertTrue(com.calvofen.launcher.Launcher.isClickSetDefaultDesktopButton);
        } finally {
            shadowOf(app.getPackageManager()).removeResolveInfosForIntent(home, "com.example.otherhome");
            SettingsActivity.isDefaultLauncher(app, true);
            // The flag is static and would otherwise stay true for later tests.
            com.calvofen.launcher.Launcher.isClickSetDefaultDesktopButton = false;
        }
    }
}
