/*
 * Starts the notification app chooser as the missed call counter setting does, picks the Phone app
 * and confirms. It then checks that the choice is stored under that counter's key. A launcher is
 * started first so the chooser lists the installed apps, and PrefHelper's looper is idled before
 * the read.
 */
package com.calvofen.launcher.setting.pref;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.calvofen.launcher.HomeDevice;
import com.calvofen.launcher.Launcher;
import com.calvofen.launcher.R;
import com.calvofen.launcher.settings.SettingData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChoseNotificationAppActivityTest {

    @Before
    public void freshPrefs() {
        // Process-wide singleton made from an earlier test's application starts again.
        com.midelor.prefs.PrefHelper.instance = null;
    }

    @Test
    public void chosenAppIsStoredForTheMissedCallCounter() {
        // Static app caches are cleared so the launcher loads the two apps installed below.
        com.midelor.IconCache.sInstance = null;
        com.midelor.compat.LauncherAppsCompat.instance = null;
        HomeDevice.install("com.example.maps", "Maps");
        HomeDevice.install("com.example.phone", "Phone");
        Robolectric.buildActivity(Launcher.class).setup();
        HomeDevice.settle();

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // As NotificationCounterPreferences starts it: with the current choice.
        ChoseNotificationAppActivity.startActivity(settings,
                SettingData.getNotificationAppsPkg(settings, "pref_more_missed_call_count_string"), "pref_more_missed_call_count_string", 1);
        // Skips any other activities the settings screen started until the chooser's intent comes
        // up.
        Intent intent = shadowOf(settings).getNextStartedActivity();
        while (!ChoseNotificationAppActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(settings).getNextStartedActivity();
        }
        ChoseNotificationAppActivity chooser = Robolectric.buildActivity(ChoseNotificationAppActivity.class, intent).setup().get();
        ListView list = chooser.findViewById(R.id.list_view);
        // Binds each row and clicks the one titled Phone; the click marks that row as chosen.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if ("Phone".equals(((android.widget.TextView) row.findViewById(R.id.app_name)).getText().toString())) {
                row.performClick();
            }
        }
        // The list binds its rows again after the pick; the checked row names the title to store.
        for (int i = 0; i < list.getAdapter().getCount(); i++) list.getAdapter().getView(i, null, list);
        // Confirm stores the choice; posted main-thread work is run right after.
        chooser.findViewById(R.id.btn_confirm).performClick();
        ShadowLooper.idleMainLooper();

        shadowOf(com.midelor.prefs.PrefHelper.instance.handler.getLooper()).idle(); // the preference writer's thread
        // The stored value is package, activity class and title, each followed by ";".
        assertEquals("com.example.phone;com.example.phone.MainActivity;Phone;",
                SettingData.getNotificationAppsPkg(chooser, "pref_more_missed_call_count_string"));
    }
}
