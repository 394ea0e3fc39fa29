package com.calvofen.launcher.util;

import android.content.ComponentName;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.calvofen.launcher.Launcher;
import com.calvofen.launcher.settings.SettingData;

/**
 * Runs the action chosen for a home gesture (written from its callers; the body is not in the
 * first commit). The gesture number picks the preference that AppChooserActivity saved: its value
 * is the action, 6 an app stored as "package;class;title;" under the key with "_string", 7 a
 * shortcut intent stored by SettingData, 12 the desktop; 0 does nothing. Workspace$28 passes 7 for
 * the double tap and FlingGesture's directions are 3 (swipe up) and 4 (swipe down); no caller in
 * the first commit tells the numbers of the other keys, so Workspace's two-finger gestures pass
 * their places in KEYS.
 */
public final class GestureActionUtil {

    private static final String[] KEYS = {"pref_guesture_pinch_in", "pref_guesture_pinch_out",
            "pref_guesture_two_fingers_up", "pref_guesture_swipe_up", "pref_guesture_swipe_down",
            "pref_guesture_two_fingers_down", "pref_guesture_two_fingers_rotate_cw",
            "pref_guesture_desktop_double_tap", "pref_guesture_two_fingers_rotate_ccw"};

    public static void startGestureAction(int gesture, Launcher launcher) {
        String key = KEYS[gesture];
        int action = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(launcher).getString(key, "0"));
        try {
            if (action == 6) {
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
