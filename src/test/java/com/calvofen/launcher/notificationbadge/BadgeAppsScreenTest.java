/*
 * Checks the badge app screens against a launcher that has a few installed apps. Setup clears the
 * static caches, installs four apps plus a messaging activity, and starts the launcher. The
 * default screen, opened with notification access, turns on a popular app. The more-apps screen
 * lists apps by title and stores a switched app only for a paid user. Stored lists are read after
 * PrefHelper's looper has run the pending write.
 */
package com.calvofen.launcher.notificationbadge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.provider.Settings;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.launcher.HomeDevice;
import com.calvofen.launcher.Launcher;
import com.calvofen.launcher.R;
import com.midelor.notify.badge.setting.NotifyPref;
import com.midelor.prefs.PrefHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BadgeAppsScreenTest {

    @Before
    public void installApps() {
        // These caches are static, so they are cleared before the installs or the launcher would
        // keep an earlier test's app list.
        com.midelor.IconCache.sInstance = null;
        com.midelor.compat.LauncherAppsCompat.instance = null;
        PrefHelper.instance = null;
        // Installs com.example.mail, com.example.chat and com.example.bank with the given labels.
        for (String label : new String[]{"Mail", "Chat", "Bank"}) {
            HomeDevice.install("com.example." + label.toLowerCase(), label);
        }
        HomeDevice.install("com.whatsapp", "WhatsApp");
        // Adds a messaging app's activity; the no-messaging test removes this package again.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addActivityIfNotPresent(new ComponentName("com.android.mms", "com.android.mms.ui.ConversationList"));
        Robolectric.buildActivity(Launcher.class).setup();
        HomeDevice.settle();
    }

    @After
    public void unpaid() {
        // isPrimeUser is static, so it is reset after each test to keep later tests unpaid.
        NotifyPref.isPrimeUser = false;
    }

    private static void prefsWritten() {
        // Runs PrefHelper's pending commit so that stored lists can be read.
        shadowOf(PrefHelper.getInstance(RuntimeEnvironment.getApplication()).handler.getLooper()).idle();
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // Zero specs are UNSPECIFIED; the layout then gives the list room, so it binds rows that
        // getChildAt can reach.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    private static DefaultBadgeAppsActivity openDefaultScreenWithAccess() {
        // Listing the launcher's listener component in this secure setting grants notification
        // access.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                "enabled_notification_listeners", "com.calvofen.launcher/com.midelor.notify.Listener");
        DefaultBadgeAppsActivity screen = Robolectric.buildActivity(DefaultBadgeAppsActivity.class).setup().get();
        HomeDevice.settle();
        RecyclerView list = laidOut(screen.findViewById(R.id.recycler_view));
        // WhatsApp is expected as the first row on the default screen.
        assertEquals("WhatsApp", ((TextView) list.getChildAt(0).findViewById(R.id.apps_item_title)).getText().toString());
        return screen;
    }

    @Test
    public void defaultScreenWithAccessSwitchesOnAPopularApp() {
        DefaultBadgeAppsActivity screen = openDefaultScreenWithAccess();
        prefsWritten();
        // The stored list is each package followed by ";", here only "com.whatsapp;".
        assertEquals("com.whatsapp;", NotifyPref.getShowBadgeApps(screen));
    }

    @Test
    public void defaultScreenOpensOnADeviceWithoutAMessagingApp() {
        // Passes as long as the default screen opens and lists WhatsApp first without the
        // messaging package.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage("com.android.mms");
        openDefaultScreenWithAccess();
    }

    private static RecyclerView openMoreApps() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetMoreAppsShowBadgeActivity.class)
                .putStringArrayListExtra("extra_app_list", new ArrayList<>(Arrays.asList("com.example.bank")));
        SetMoreAppsShowBadgeActivity screen = Robolectric.buildActivity(SetMoreAppsShowBadgeActivity.class, intent).setup().get();
        return laidOut(screen.findViewById(R.id.set_all_apps_show_badge_recycler_view));
    }

    @Test
    public void moreAppsListsAppsSortedAndStoresTheSwitchedOnePaidOnly() {
        RecyclerView list = openMoreApps();
        ArrayList<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.apps_item_title)).getText().toString());
        }
        assertEquals(Arrays.asList("Chat", "Mail", "WhatsApp"), titles.subList(0, 3));

        // Row 0 is Chat once the rows are sorted.
        CompoundButton chat = list.getChildAt(0).findViewById(R.id.settings_switch);
        chat.performClick();
        // Unpaid, the click does not leave the switch on and stores nothing.
        assertFalse(chat.isChecked());
        assertEquals("", NotifyPref.getShowBadgeApps(RuntimeEnvironment.getApplication()));

        // Once paid, the same click switches Chat on and stores "com.example.chat;".
        NotifyPref.isPrimeUser = true;
        chat.performClick();
        prefsWritten();
        assertEquals("com.example.chat;", NotifyPref.getShowBadgeApps(RuntimeEnvironment.getApplication()));
    }
}
