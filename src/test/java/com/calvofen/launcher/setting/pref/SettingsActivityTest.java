/*
 * Robolectric tests of the settings hub and its sub-screens. Each test opens SettingsActivity and
 * reads the shown fragment through current(). It then clicks preferences and checks the fragment
 * swapped in, the values stored through SettingsProvider, and the dialogs shown or activities
 * started. listIn finds the list inside a dialog's view tree so one of its entries can be clicked.
 * startedPrime drains the started-activity queue looking for the upgrade screen. Some tests reset
 * static singletons first, because they would otherwise hold an earlier test's application.
 */
package com.calvofen.launcher.setting.pref;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceFragmentCompat;

import com.calvofen.launcher.prime.PrimeActivityShow;
import com.extra.iconshape.activity.IconShapeSettingActivity;
import com.midelor.settings.SettingsProvider;
import com.calvofen.launcher.setting.pref.fragments.CommonSecurityAndPrivacyPreferences;
import com.calvofen.launcher.setting.pref.fragments.DrawerPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Idling first lets pending fragment transactions commit, so the lookup returns the fragment a
     * click just asked for rather than the one it replaced.
     */
    static Fragment current(SettingsActivity activity) {
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT");
    }

    /**
     * Depth-first search that returns the first ListView in child order, or null if there is none;
     * a ListView is returned without searching inside it.
     */
    public static ListView listIn(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = listIn(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void drawerEntryOpensItsScreenAndAPickedStyleIsStored() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ((PreferenceFragmentCompat) current(activity)).findPreference("pref_drawer").performClick();
        DrawerPreferences drawer = (DrawerPreferences) current(activity);
        IconListPreference style = drawer.findPreference("ui_drawer_style");
        CheckBoxPreference infinite = drawer.findPreference("pref_drawer_enable_infinite_scrolling");
        // Before a style is picked, infinite scrolling is disabled; picking the horizontal style
        // must enable it.
        assertFalse(infinite.isEnabled());

        style.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = listIn(dialog.getWindow().getDecorView());
        // getView(2, null, list) builds a fresh row for the third entry, which the test expects to
        // be horizontal, and clicks it.
        list.getAdapter().getView(2, null, list).performClick();
        // Runs the click's posted work, including the store and the dialog dismissal, before the
        // values are read.
        ShadowLooper.idleMainLooper();

        // Stored where the drawer reads it.
        assertEquals("horizontal", SettingsProvider.getString(activity, "ui_drawer_style", null));
        assertTrue(infinite.isEnabled());
    }

    @Test
    public void everyTopLevelScreenOpensAndBackReturnsToTheList() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Nine hub entries; each one must open the fragment class its preference names.
        String[] keys = {"pref_desktop", "pref_dock", "pref_drawer", "pref_folder", "pref_font", "pref_theme",
                "pref_gesture", "pref_advanced", "pref_about"};
        for (String key : keys) {
            PreferenceFragmentCompat top = (PreferenceFragmentCompat) current(activity);
            top.findPreference(key).performClick();
            PreferenceFragmentCompat opened = (PreferenceFragmentCompat) current(activity);
            // The key is the assertion message, so a failure names the entry whose fragment did
            // not match.
            assertEquals(key, top.findPreference(key).getFragment(), opened.getClass().getName());
            assertTrue(key, opened.getPreferenceScreen().getPreferenceCount() > 0);
            // Back pops the sub-screen, so the next pass finds the hub again through current().
            activity.onBackPressed();
        }
        // Without an unlock pattern, security and privacy opens at once.
        ((PreferenceFragmentCompat) current(activity)).findPreference("pref_common_security_and_privacy").performClick();
        assertTrue(current(activity) instanceof CommonSecurityAndPrivacyPreferences);
    }

    @Test
    public void theHubAndTheSecurityScreenSayWhatTheyDo() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PreferenceFragmentCompat top = (PreferenceFragmentCompat) current(activity);
        // The launcher is the home app here: the row names it.
        assertEquals("Calvofen Launcher", top.findPreference("pref_set_default_launcher").getSummary().toString());
        top.findPreference("pref_common_security_and_privacy").performClick();
        CommonSecurityAndPrivacyPreferences security = (CommonSecurityAndPrivacyPreferences) current(activity);
        assertEquals("Security and privacy", security.getTitle());
        assertEquals("Set up unlock pattern", security.getPreferenceScreen().getPreference(0).getTitle().toString());
    }

    /**
     * getNextStartedActivity removes each intent it returns, so the loop consumes the queue and
     * ends at null when it is empty.
     */
    private static boolean startedPrime(SettingsActivity activity) {
        for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null;
             next = shadowOf(activity).getNextStartedActivity()) {
            if (PrimeActivityShow.class.getName().equals(next.getComponent().getClassName())) return true;
        }
        return false;
    }

    @Test
    public void unpaidUserGetsThePrimePageOnceInTwelveHoursAndTheDialogInBetween() {
        // PrefHelper is rebuilt for this application, so the time of the first upgrade page is
        // recorded fresh.
        com.midelor.prefs.PrefHelper.instance = null;
        assertTrue(startedPrime(Robolectric.buildActivity(SettingsActivity.class).setup().get()));
        // A second opening right after the first is within the twelve-hour window, so the dialog
        // is shown instead of the page.
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertFalse(startedPrime(again));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void restoreDefaultsPutsTheDrawerStyleBackAfterConfirming() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ((PreferenceFragmentCompat) current(activity)).findPreference("pref_drawer").performClick();
        IconListPreference style = ((PreferenceFragmentCompat) current(activity)).findPreference("ui_drawer_style");
        // A non-default value is stored here so that the restore has something to put back.
        style.setValue("horizontal");
        activity.onBackPressed();
        ((PreferenceFragmentCompat) current(activity)).findPreference("pref_advanced").performClick();
        ((PreferenceFragmentCompat) current(activity)).findPreference("restore_default").performClick();

        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the restore work posted by the confirm button before the stored value is read.
        ShadowLooper.idleMainLooper();
        assertEquals("vertical_compact", SettingsProvider.getString(activity, "ui_drawer_style", null));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theOrientationPickedInThemeSettingsTurnsTheHomeScreen() {
        com.midelor.prefs.PrefHelper.instance = null;
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ((PreferenceFragmentCompat) current(activity)).findPreference("pref_theme").performClick();
        IconListPreference orientation = ((PreferenceFragmentCompat) current(activity)).findPreference("ui_theme_screen_orientation");
        // The change listener is called directly with "3"; the test expects that value to make the
        // launcher request landscape.
        orientation.getOnPreferenceChangeListener().onPreferenceChange(orientation, "3");
        ShadowLooper.idleMainLooper();
        // PrefHelper writes on its own handler thread; idling that looper flushes the write before
        // the launcher reads it.
        shadowOf(com.midelor.prefs.PrefHelper.getInstance(activity).handler.getLooper()).idle();

        com.calvofen.launcher.Launcher launcher = Robolectric.buildActivity(com.calvofen.launcher.Launcher.class).setup().get();
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, launcher.getRequestedOrientation());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void iconShapeOpensWithTheFewAppsThereAre() {
        // The icon cache and the app list are cleared, so the launcher rebuilds them from the two
        // apps installed below.
        com.midelor.IconCache.sInstance = null;
        com.midelor.compat.LauncherAppsCompat.instance = null;
        com.calvofen.launcher.HomeDevice.install("com.example.maps", "Maps");
        com.calvofen.launcher.HomeDevice.install("com.example.notes", "Notes");
        // Starting the launcher loads its model; settle() follows so the loaded apps are in place
        // before settings open.
        Robolectric.buildActivity(com.calvofen.launcher.Launcher.class).setup();
        com.calvofen.launcher.HomeDevice.settle();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Starts made by the launcher are cleared, so the next started activity comes from the
        // icon shape click.
        shadowOf(activity).clearNextStartedActivities();

        // Fewer than 8 apps: the samples are all of them (subList(0, 8) threw).
        ((PreferenceFragmentCompat) current(activity)).findPreference("pref_iconshape").performClick();
        assertEquals(IconShapeSettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Two apps are installed, so the icon shape screen gets both of them as samples.
        assertEquals(2, IconShapeSettingActivity.shortcuts.size());
    }
}
