/*
 * Drives the gesture settings page and the app chooser it opens, all inside Robolectric. A tap on
 * a gesture preference gives the chooser's start intent. The chooser is then built from that
 * intent, and a row click stores the action through the process-wide PrefHelper. Each test resets
 * that helper first. Each test also lets the helper's looper run before it reads the stored value.
 */
package com.calvofen.launcher.gesture;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import androidx.preference.PreferenceFragmentCompat;

import com.calvofen.launcher.R;
import com.calvofen.launcher.Workspace;
import com.calvofen.launcher.prime.PrimeActivityShow;
import com.calvofen.launcher.setting.pref.SettingsActivity;
import com.calvofen.launcher.settings.SettingData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppChooserActivityTest {

    /**
     * PrefHelper.instance is static, so without this reset it would still point at a previous
     * test's application and its writer looper.
     */
    @Before
    public void freshPrefs() {
        // Process-wide singleton made from an earlier test's application starts again.
        com.midelor.prefs.PrefHelper.instance = null;
    }

    /** Settings, gesture screen: a tap on the gesture's entry; returns what it started. */
    private static Intent tapGesture(String key) {
        // The "gesture" title extra opens the settings activity on the gesture page rather than
        // its main list.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class).putExtra("fragment_title", "gesture");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, open).setup().get();
        // Lets posted fragment work finish, so the SETTINGS_FRAGMENT is attached before it is
        // looked up.
        ShadowLooper.idleMainLooper();
        // Drops anything started during setup, so the next started activity is the one the tap
        // opened.
        shadowOf(settings).clearNextStartedActivities();
        ((PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT"))
                .findPreference(key).performClick();
        // Null if the tap started nothing, which would make chooserFor build the chooser without
        // an intent.
        return shadowOf(settings).getNextStartedActivity();
    }

    /**
     * Feeds the settings page's own intent to the chooser, so it gets the same extras a real tap
     * gives it.
     */
    private static AppChooserActivity chooserFor(String key) {
        return Robolectric.buildActivity(AppChooserActivity.class, tapGesture(key)).setup().get();
    }

    @Test
    public void pickedLauncherActionIsStoredForTheGestureAndTurnsItOn() {
        AppChooserActivity activity = chooserFor("pref_guesture_swipe_down");
        // Cleared after the chooser is set up, so only the row click can turn the static flag back
        // on.
        Workspace.mSwipeGestureOn = false;
        ListView actions = activity.findViewById(R.id.los_shortcuts);
        // Row 0 is the default row; row 2 is the second launcher action (overview, 16).
        actions.performItemClick(null, 2, actions.getAdapter().getItemId(2));
        // The write is posted to PrefHelper's handler, so reading before this idle would still see
        // the old value.
        shadowOf(com.midelor.prefs.PrefHelper.instance.handler.getLooper()).idle(); // the preference writer's thread
        assertEquals(16, SettingData.getGuestureSwipeDown(activity));
        assertTrue(Workspace.mSwipeGestureOn);
        // A pick closes the chooser.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void defaultRowStoresNoActionAndLeavesThePairOnWhileTheOtherGestureIsSet() {
        AppChooserActivity activity = chooserFor("pref_guesture_swipe_up");
        // Starts from off, so the assertion below shows the pick itself set the flag from the
        // pair's state.
        Workspace.mSwipeGestureOn = false;
        ListView actions = activity.findViewById(R.id.los_shortcuts);
        actions.performItemClick(null, 0, actions.getAdapter().getItemId(0));
        shadowOf(com.midelor.prefs.PrefHelper.instance.handler.getLooper()).idle(); // the preference writer's thread
        // Row 0 stores 0, meaning no action for swipe up.
        assertEquals(0, SettingData.getGuestureSwipeUp(activity));
        // Swipe down keeps its default action (1), so the shared swipe flag is on.
        assertTrue(Workspace.mSwipeGestureOn);
    }

    @Test
    public void theGesturePageNamesEachActionAsTheChooserDoes() {
        // The chooser's rows give the titles the settings page must show as summaries.
        android.widget.ListAdapter rows = ((ListView) chooserFor("pref_guesture_swipe_down").findViewById(R.id.los_shortcuts)).getAdapter();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class).putExtra("fragment_title", "gesture");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, open).setup().get();
        PreferenceFragmentCompat page = (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT");
        // Two fingers up keeps its default action, 16, the chooser's overview row.
        assertEquals("Overview", String.valueOf(page.findPreference("pref_guesture_two_fingers_up").getSummary()));
        androidx.preference.Preference swipeDown = page.findPreference("pref_guesture_swipe_down");
        // Starts at 1 because row 0 is the default row, which carries no launcher action.
        for (int row = 1; row < rows.getCount(); row++) {
            com.midelor.AppInfo action = (com.midelor.AppInfo) rows.getItem(row);
            // Stores the action type as a decimal string, the form the gesture page reads back;
            // commit writes before onResume runs.
            androidx.preference.PreferenceManager.getDefaultSharedPreferences(settings).edit()
                    .putString("pref_guesture_swipe_down", "" + action.actionType).commit();
            // The page refreshes its summaries on resume, so the new stored value shows up only
            // after this call.
            page.onResume();
            assertEquals(action.title, String.valueOf(swipeDown.getSummary()));
        }
    }

    @Test
    public void pinchGesturesOpenThePrimePageForUnpaidUsers() {
        // A fresh test has no purchase, so the pinch preference starts the prime page instead of
        // the chooser.
        assertEquals(PrimeActivityShow.class.getName(), tapGesture("pref_guesture_pinch_in").getComponent().getClassName());
    }
}
