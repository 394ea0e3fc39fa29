/*
 * Covers the desktop settings subscreen and one list preference. The tests cover the 24-hour clock
 * switch, which needs the write-settings grant, and the seeding of the grid layout. They also
 * cover the lock switch, which works only for a paid user, and the drawer style and grid picks
 * that the launcher later reads. A last test checks that a summary list preference shows its
 * stored value when a new screen is built. PrefHelper writes are drained with written before
 * reads, and the finally blocks remove stored keys for later tests.
 */
package com.calvofen.launcher.setting.pref;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.TwoStatePreference;

import com.calvofen.launcher.theme.ThemeColor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DesktopPreferencesTest {

    /**
     * Sets the write-settings app op for this app's uid and package, so Settings.System writes are
     * allowed or refused.
     */
    private static void writeSettings(boolean allowed) {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(android.app.AppOpsManager.class)).setMode(android.app.AppOpsManager.OPSTR_WRITE_SETTINGS,
                android.os.Process.myUid(), app.getPackageName(),
                allowed ? android.app.AppOpsManager.MODE_ALLOWED : android.app.AppOpsManager.MODE_ERRORED);
    }

    private static void written(SettingsActivity activity) {
        // Runs PrefHelper's pending commits on its looper so the values can be read.
        shadowOf(com.midelor.prefs.PrefHelper.getInstance(activity).handler.getLooper()).idle();
    }

    @Test
    public void theClockFormatSwitchNeedsTheWriteGrantAndTheGridLayoutIsSeededOnce() {
        // Cleared so PrefHelper binds to this test's application.
        com.midelor.prefs.PrefHelper.instance = null;
        writeSettings(false);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ((PreferenceFragmentCompat) SettingsActivityTest.current(activity)).findPreference("pref_desktop").performClick();
        PreferenceFragmentCompat desktop = (PreferenceFragmentCompat) SettingsActivityTest.current(activity);
        written(activity);
        // Opening the desktop page seeds a layout of the form rows × columns, such as "5 × 4".
        String seeded = ThemeColor.getStringCustomDefault(activity, "ui_desktop_grid_layout", null);
        assertTrue(seeded, seeded.matches("\\d+ \u00d7 \\d+"));

        TwoStatePreference format = desktop.findPreference("ui_desktop_date_format");
        shadowOf(activity).clearNextStartedActivities();
        // Without the grant the switch stays and the grant screen opens.
        assertFalse(format.callChangeListener(true));
        Intent grant = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, grant.getAction());
        // No value is written to the system clock setting while the grant is missing.
        assertNull(Settings.System.getString(activity.getContentResolver(), "time_12_24"));

        writeSettings(true);
        // With the grant the change is accepted, time_12_24 becomes "12", and the summary shows a
        // 12-hour time.
        assertTrue(format.callChangeListener(true));
        assertEquals("12", Settings.System.getString(activity.getContentResolver(), "time_12_24"));
        assertEquals("1:00 PM", format.getSummary().toString());

        // A stored layout is kept when the screen opens again.
        ThemeColor.putString(activity, "ui_desktop_grid_layout", "5 \u00d7 4");
        written(activity);
        activity.onBackPressed();
        ((PreferenceFragmentCompat) SettingsActivityTest.current(activity)).findPreference("pref_desktop").performClick();
        SettingsActivityTest.current(activity);
        written(activity);
        assertEquals("5 \u00d7 4", ThemeColor.getStringCustomDefault(activity, "ui_desktop_grid_layout", null));
    }

    /**
     * Taps the desktop entry on the current page and returns the fragment shown after it.
     */
    private static PreferenceFragmentCompat openDesktop(SettingsActivity activity) {
        ((PreferenceFragmentCompat) SettingsActivityTest.current(activity)).findPreference("pref_desktop").performClick();
        return (PreferenceFragmentCompat) SettingsActivityTest.current(activity);
    }

    @Test
    public void theLockSwitchLocksTheDesktopForAPaidUserAndOpensThePrimePageOtherwise() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        android.content.SharedPreferences defaults = android.preference.PreferenceManager.getDefaultSharedPreferences(app);
        // The lock state is read from this named preferences file.
        android.content.SharedPreferences prefs = app.getSharedPreferences("trebuchet_preferences", 0);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(activity).clearNextStartedActivities();
        TwoStatePreference lock = openDesktop(activity).findPreference("ui_desktop_lock_desktop");
        // Unpaid, the tap stores no lock and starts the prime page instead.
        lock.performClick();
        assertFalse(prefs.getBoolean("ui_desktop_lock_desktop", false));
        assertEquals(com.calvofen.launcher.prime.PrimeActivityShow.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // This key in default preferences marks the user as paid; the finally block removes it
        // again.
        defaults.edit().putBoolean("is_purchased", true).commit();
        try {
            // A new settings activity is built so the page is set up for a paid user.
            activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
            lock = openDesktop(activity).findPreference("ui_desktop_lock_desktop");
            lock.performClick();
            assertTrue(prefs.getBoolean("ui_desktop_lock_desktop", false));
            com.calvofen.launcher.Launcher launcher = Robolectric.buildActivity(com.calvofen.launcher.Launcher.class).setup().get();
            com.calvofen.launcher.HomeDevice.settle();
            // With the desktop locked, the launcher turns dragging off.
            assertFalse(launcher.isDraggingEnabled());
        } finally {
            defaults.edit().remove("is_purchased").commit();
            prefs.edit().remove("ui_desktop_lock_desktop").commit();
        }
    }

    /**
     * Opens a list preference's dialog, clicks the row at index in its ListView, then runs posted
     * main-thread work so the choice is stored.
     */
    static void pick(PreferenceFragmentCompat screen, String key, int index) {
        screen.findPreference(key).performClick();
        android.widget.ListView list = SettingsActivityTest.listIn(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView());
        list.getAdapter().getView(index, null, list).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    @Test
    public void theDrawerStyleAndGridRowsStoreWhatTheDrawerAndTheHomeGridRead() {
        com.midelor.prefs.PrefHelper.instance = null;
        android.content.SharedPreferences prefs = org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("trebuchet_preferences", 0);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PreferenceFragmentCompat desktop = openDesktop(activity);
        written(activity);
        try {
            // Row 2 of the drawer style list stores "horizontal".
            pick(desktop, "ui_drawer_style", 2);
            // Stored where and as the drawer reads it.
            assertEquals("horizontal", com.midelor.settings.SettingsProvider.getString(activity, "ui_drawer_style", null));

            // Row 2 of the grid list stores "5 × 5", and a new device profile reads it as 5 rows
            // and 5 columns.
            pick(desktop, "ui_desktop_grid_layout", 2);
            com.calvofen.launcher.InvariantDeviceProfile grid = new com.calvofen.launcher.InvariantDeviceProfile(activity);
            assertEquals("5 \u00d7 5", prefs.getString("ui_desktop_grid_layout", null));
            assertEquals(5, grid.numRows);
            assertEquals(5, grid.numColumns);
        } finally {
            // Both keys are removed so later tests start from the seeded defaults.
            prefs.edit().remove("ui_drawer_style").remove("ui_desktop_grid_layout").commit();
        }
    }

    /**
     * A bare preference activity, so the test has a PreferenceManager to build screens on.
     */
    public static class PreferenceHost extends android.preference.PreferenceActivity {
    }

    /**
     * Each call builds a new screen with a new preference under the same key, so a second call
     * sees only what the first stored.
     */
    private static com.extra.preferencelib.preferences.SummaryListMDPreference onNewScreen(android.preference.PreferenceActivity host) {
        android.preference.PreferenceScreen screen = host.getPreferenceManager().createPreferenceScreen(host);
        com.extra.preferencelib.preferences.SummaryListMDPreference list = new com.extra.preferencelib.preferences.SummaryListMDPreference(host, null);
        list.setKey("summary_list_choice");
        list.entries = new CharSequence[]{"Small", "Large"};
        list.entryValues = new CharSequence[]{"small", "large"};
        screen.addPreference(list);
        return list;
    }

    @Test
    public void aSummaryListShowsThePersistedChoiceWhenItsScreenOpensAgain() {
        android.preference.PreferenceActivity host = Robolectric.buildActivity(PreferenceHost.class).setup().get();
        try {
            onNewScreen(host).setValue("large");
            com.extra.preferencelib.preferences.SummaryListMDPreference reopened = onNewScreen(host);
            // The new instance loads the stored value, and its summary is the entry at the same
            // index, "Large".
            assertEquals("large", reopened.getValue());
            assertEquals("Large", String.valueOf(reopened.getSummary()));
        } finally {
            // Removes the stored choice so later runs start with no value.
            host.getPreferenceManager().getSharedPreferences().edit().remove("summary_list_choice").commit();
        }
    }
}
