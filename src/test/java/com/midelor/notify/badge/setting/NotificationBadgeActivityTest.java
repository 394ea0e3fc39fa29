/*
 * Drives the notification-badge settings screen under Robolectric and checks what its taps store.
 * Each test fills the static ShortcutInfo.shortcuts list through app(), may seed the secure
 * listener setting and the default preferences, builds the activity, lays out its RecyclerView so
 * rows exist, then clicks a row. Preference writes reach storage through PrefHelper's handler
 * thread, so tests idle that looper before reading. PrefHelper.instance is cleared before each
 * test and the shortcut list after it, because both are static and outlive a single test.
 */
package com.midelor.notify.badge.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.launcher.R;
import com.midelor.ShortcutInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NotificationBadgeActivityTest {

    /**
     * Gives every fake app the component <pkg>/<pkg>.MainActivity, for example
     * com.example.maps/com.example.maps.MainActivity.
     */
    private static void app(String pkg, String label) {
        ComponentName cn = new ComponentName(pkg, pkg + ".MainActivity");
        // The launcher's list of all apps (the drawer fills it when it binds the apps).
        ShortcutInfo.shortcuts.add(new ShortcutInfo(label, null, pkg, null, new Intent().setComponent(cn), cn));
    }

    @After
    public void clear() {
        // Without this, apps added by one test would show up as extra rows in the next.
        ShortcutInfo.shortcuts.clear();
    }

    @Before
    public void freshPrefs() {
        // Process-wide singleton made from an earlier test's application starts again.
        com.midelor.prefs.PrefHelper.instance = null;
    }

    @Test
    public void tapOnAnAppRowWithBadgesOnStoresThatAppsBadge() {
        Context context = RuntimeEnvironment.getApplication();
        app("com.example.maps", "Maps");
        app("com.example.notes", "Notes");
        // Names a listener in this app's own package in the secure setting Android keeps for
        // granted notification access.
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners",
                context.getPackageName() + "/com.example.Listener");
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("pref_badge_switch_master_button_state", true).commit();

        NotificationBadgeActivity activity = Robolectric.buildActivity(NotificationBadgeActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Measuring and laying out the list makes the RecyclerView create its row views; before
        // this, getChildCount() is 0.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        ShadowLooper.idleMainLooper();
        // The row is found by its title text. If no row shows Notes, notes stays null and the
        // click below throws, which fails the test.
        View notes = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.apps_item_title);
            if (title != null && "Notes".contentEquals(title.getText())) notes = list.getChildAt(i);
        }
        notes.performClick();

        // Idling the writer's looper runs the queued write, so the read below sees it. The
        // expected value ends each package with a semicolon and holds only the tapped app, not
        // Maps.
        shadowOf(com.midelor.prefs.PrefHelper.instance.handler.getLooper()).idle(); // the preference writer's thread
        assertEquals("com.example.notes;", PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_show_badge_app", null));
    }

    @Test
    public void tapOffTheLastBadgeAppStoresTheEmptyList() {
        Context context = RuntimeEnvironment.getApplication();
        app("com.example.notes", "Notes");
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners",
                context.getPackageName() + "/com.example.Listener");
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("pref_badge_switch_master_button_state", true)
                .putString("pref_show_badge_app", "com.example.notes;").commit();

        NotificationBadgeActivity activity = Robolectric.buildActivity(NotificationBadgeActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.apps_item_title);
            if (title != null && "Notes".contentEquals(title.getText())) list.getChildAt(i).performClick();
        }

        shadowOf(com.midelor.prefs.PrefHelper.getInstance(context).handler.getLooper()).idle(); // the preference writer's thread
        // An empty string rather than null shows that the key is still written when the last app
        // is removed.
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(context).getString("pref_show_badge_app", null));
    }

    @Test
    public void unpaidUsersTapOnTheMasterSwitchChangesNothing() {
        app("com.example.maps", "Maps");
        NotificationBadgeActivity activity = Robolectric.buildActivity(NotificationBadgeActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        // No secure setting or master preference is seeded here, and child 0 is the master switch
        // row.
        list.getChildAt(0).performClick();

        // Neither an activity start nor a change of the switch may follow the tap.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(((CompoundButton) list.getChildAt(0).findViewById(R.id.settings_switch)).isChecked());
    }

    @Test
    public void aShortcutWithoutAComponentIsListedWithTheApps() {
        app("com.example.maps", "Maps");
        // A plain Intent with no component and a null ComponentName, which the activity must still
        // count.
        ShortcutInfo.shortcuts.add(new ShortcutInfo("Notes", null, "com.example.notes", null, new Intent(), null));
        NotificationBadgeActivity activity = Robolectric.buildActivity(NotificationBadgeActivity.class).setup().get();

        assertEquals(2, activity.appList.size());
    }
}
