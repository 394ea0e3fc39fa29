package com.calvofen.launcher.util;

import android.content.ComponentName;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.calvofen.launcher.Launcher;
import com.calvofen.launcher.quicksetting.QuickSettingActivity;
import com.calvofen.launcher.settings.SettingData;

/**
 * Runs the action chosen for a home gesture. The gesture number picks the preference that AppChooserActivity saved, read with
 * SettingData's defaults: its value is the action, the number of a row of the chooser's launcher
 * actions (each does what the row's label says), 6 an app stored as "package;class;title;" under
 * the key with "_string", 7 a shortcut intent stored by SettingData; 0 does nothing. Workspace$DoubleTapListener passes 7 for
 * the double tap and FlingGesture's directions are 3 (swipe up) and 4 (swipe down); Workspace's
 * two-finger gestures pass their places in KEYS.
 */
public final class GestureActionUtil {

    private static final String[] KEYS = {"pref_guesture_pinch_in", "pref_guesture_pinch_out",
            "pref_guesture_two_fingers_up", "pref_guesture_swipe_up", "pref_guesture_swipe_down",
            "pref_guesture_two_fingers_down", "pref_guesture_two_fingers_rotate_cw",
            "pref_guesture_desktop_double_tap", "pref_guesture_two_fingers_rotate_ccw"};

    public static void startGestureAction(int gesture, Launcher launcher) {
        String key = KEYS[gesture];
        int action = key.equals("pref_guesture_swipe_down") ? SettingData.getGuestureSwipeDown(launcher)
                : key.equals("pref_guesture_swipe_up") ? SettingData.getGuestureSwipeUp(launcher)
                : key.equals("pref_guesture_two_fingers_up") ? SettingData.getGuestureTwoFingersUp(launcher)
                : Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(launcher).getString(key, "0"));
        try {
            if (action == 1) {
                launcher.startActivity(new Intent(launcher, QuickSettingActivity.class));
            } else if (action == 2) {
                launcher.onClickAddWidgetButton(null);
            } else if (action == 4) {
                launcher.onClickAllAppsButton(null);
            } else if (action == 5) {
                launcher.openSetting();
            } else if (action == 8) {
                // The overview's apps button: the drawer in select mode, the picks go to the page.
                new com.calvofen.launcher.Launcher$SelectAppsClickListener(launcher).onClick(null);
            } else if (action == 9) {
                launcher.showMenu();
            } else if (action == 11) {
                launcher.hideApps();
            } else if (action == 16) {
                launcher.showOverviewMode();
            } else if (action == 6) {
                String[] app = SettingData.getNotificationAppsPkg(launcher, key + "_string").split(";");
                Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                        .setComponent(new ComponentName(app[0], app[1]));
                launcher.startActivitySafely(null, intent, null);
            } else if (action == 7) {
                launcher.startActivitySafely(null, Intent.parseUri(SettingData.getShortcutIntent(launcher, key), 0), null);
            } else if (action == 12) {
                launcher.showWorkspace(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
