/*
 * End-to-end checks of the hidden-apps screen. It installs three packages, starts a Launcher, and
 * follows the select button into the app picker. It then feeds the picker's result back by hand
 * and checks the hidden list, the workspace, the drawer, and a remove-then-add broadcast. A second
 * test checks that the security button, with no pattern stored, offers a dialog leading to
 * ChooseLockPattern.
 */
package com.calvofen.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import android.content.Intent;
import android.content.ComponentName;


import com.calvofen.launcher.locker.ChooseLockPattern;
import com.midelor.AppInfo;
import com.midelor.compat.ComponentKey;
import com.midelor.compat.UserHandleCompat;
import com.welrovan.select.activities.ChoseAppsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** H9: apps picked on the hidden-apps screen leave the home screen and the drawer and are listed there. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HiddenAppsTest {

    /**
     * Titles come out in the drawer's allApps order, and String.valueOf turns a null title into
     * "null" rather than failing.
     */
    private static ArrayList<String> drawerTitles(Launcher launcher) {
        ArrayList<String> drawer = new ArrayList<>();
        for (AppInfo app : launcher.mAppsView.appsList.allApps) {
            drawer.add(String.valueOf(app.title));
        }
        return drawer;
    }

    @Test
    public void hidingAnAppRemovesItFromHomeAndListsItOnTheHiddenAppsScreen() {
        // Clearing these singletons makes them get created again for this test, instead of reusing
        // ones built against an earlier test's packages.
        com.midelor.IconCache.sInstance = null;
        com.midelor.compat.LauncherAppsCompat.instance = null;
        HomeDevice.install("com.example.maps", "Maps");
        // The package name "com.example.mapsplus" begins with "com.example.maps", which is what
        // the prefix check further down relies on.
        HomeDevice.install("com.example.mapsplus", "Maps Plus");
        HomeDevice.install("com.example.notes", "Notes");
        // The launcher is started before anything is hidden, so the hide must reach a launcher
        // that is already running.
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // settle lets the loader thread and then the main looper go idle, so the icons are bound
        // before lookup.
        HomeDevice.settle();
        assertNotNull(HomeDevice.find(launcher, "Maps Plus"));

        HideAppsShowActivity hidden = Robolectric.buildActivity(HideAppsShowActivity.class).setup().get();
        hidden.findViewById(R.id.hide_apps_select).performClick();
        // The select button must start the picker for a result; the intent is kept so the result
        // can be matched to it.
        Intent pick = shadowOf(hidden).getNextStartedActivityForResult().intent;
        assertEquals(ChoseAppsActivity.class.getName(), pick.getComponent().getClassName());

        // The picker (its list and row taps are the drawer's part): Maps Plus picked, then done.
        ChoseAppsActivity picker = Robolectric.buildActivity(ChoseAppsActivity.class, pick).setup().get();
        // Adding the key straight to selectedApps skips the row taps; the user handle must be this
        // process's so the key matches the installed app.
        picker.selectedApps.add(new ComponentKey(new ComponentName("com.example.mapsplus", "com.example.mapsplus.MainActivity"),
                UserHandleCompat.myUserHandle()));
        picker.findViewById(R.id.dpl_done).performClick();
        // Robolectric does not pass results between separately built activities, so the picker's
        // result code and intent are handed to the hidden-apps screen here.
        shadowOf(hidden).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Settling again lets the change reach the launcher's loader and main thread before the
        // asserts.
        HomeDevice.settle();

        ArrayList<String> listed = new ArrayList<>();
        for (AppInfo app : hidden.mHideAppsView.mShowApps) {
            listed.add(String.valueOf(app.title));
        }
        // The done button must have set RESULT_OK, or the hidden-apps screen would have had
        // nothing to apply.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Only the whole package is hidden: Maps, whose name Maps Plus's begins with, stays.
        assertEquals("[Maps Plus]", listed.toString());
        assertNull(HomeDevice.find(launcher, "Maps Plus"));
        assertNotNull(HomeDevice.find(launcher, "Maps"));
        assertNotNull(HomeDevice.find(launcher, "Notes"));
        // The drawer leaves it out too.
        assertEquals("[Maps, Notes]", drawerTitles(launcher).toString());
        // Removed and installed again, it stays out of the drawer.
        HomeDevice.broadcast(Intent.ACTION_PACKAGE_REMOVED, "com.example.mapsplus");
        // Each broadcast settles before returning, so the drawer read below already reflects both
        // the removal and the fresh install.
        HomeDevice.broadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.mapsplus");
        assertEquals("[Maps, Notes]", drawerTitles(launcher).toString());
    }

    @Test
    public void securityButtonWithoutAStoredPatternOffersToDrawOne() {
        // No pattern has been stored in this test's fresh environment, so the button takes the
        // no-pattern path.
        HideAppsShowActivity hidden = Robolectric.buildActivity(HideAppsShowActivity.class).setup().get();
        hidden.findViewById(R.id.hide_apps_security).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the click's posted work start the activity before it is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(ChooseLockPattern.class.getName(), shadowOf(hidden).getNextStartedActivity().getComponent().getClassName());
    }
}
