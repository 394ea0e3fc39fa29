/*
 * Reads and writes launcher settings through static helpers over more than one preference store.
 * Most getters use the default shared preferences, the dock label flag uses the store
 * ThemeColor.get returns, and writers go through PrefHelper under the name PrefHelper.getPrefsName
 * reports. Numeric settings such as the dock icon count and gesture choices are stored as strings
 * and parsed on read. Notification and gesture app entries go through a getter and setter pair
 * that dispatch on the key string and return null or do nothing for a key they don't recognise.
 */
package com.calvofen.launcher.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.calvofen.launcher.Launcher;
import com.calvofen.launcher.LauncherApplication;
import com.calvofen.launcher.R;
import com.calvofen.launcher.theme.ThemeColor;
import com.midelor.prefs.PrefHelper;

public abstract class SettingData {

	/**
	 * Ends in a slash so callers append a theme folder name directly; it is computed once, when
	 * the class is first loaded, from ROOT_PATH at that moment.
	 */
	public static String THEME_FILE_PATH =LauncherApplication.ROOT_PATH + "/.ThemePlay/";

    /**
     * Returns the stored string, or an empty string when the key was never written.
     */
    public static String getCommonChangeUnlockPattern(Context appContext) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(appContext);
        return pref.getString("pref_common_change_unlock_pattern", "");
    }
    /**
     * The count is stored as a string. A missing key reads the dock_min_icon_num resource instead,
     * and a non-numeric value makes parseInt throw so the catch returns that resource value.
     * Example: stored "5" gives 5, stored "five" gives the resource value.
     */
    public static int getDockIconNum(Context appContext) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(appContext);
        try {
            return Integer.parseInt(
                    pref.getString("pref_dock_icons", appContext.getResources().getInteger(R.integer.dock_min_icon_num)+""));
        }catch (Exception e) {
            // Round-trips the resource integer through a string, which yields the resource value
            // itself.
            return Integer.parseInt(appContext.getResources().getInteger(R.integer.dock_min_icon_num)+"");
        }
    }
    //图标上是否显示label设置
    public static boolean getDockLabelEnable(Context appContext) {
        // Reads from whatever store ThemeColor.get returns; a missing key falls back to the
        // dock_label_enable_defalut boolean resource.
        SharedPreferences pref = ThemeColor.get(appContext);
        return pref.getBoolean("pref_dock_label", appContext.getResources().getBoolean(R.bool.dock_label_enable_defalut));
    }

    public static float getThemeIconScale(Context appContext) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(appContext);
        // getFloat throws ClassCastException if this key holds a value of another type; an unset
        // key gives 1.0f.
        return pref.getFloat("pref_icon_scale", 1.0f);
    }

    /**
     * Key is the name plus "_shortcut_intent", e.g. "camera" reads "camera_shortcut_intent". When
     * unset, the default is the URI form of an explicit intent for the Launcher activity, so an
     * unset entry still yields an intent URI.
     */
    public static String getShortcutIntent(Context appContext, String name) {
        return PreferenceManager.getDefaultSharedPreferences(appContext).getString(name + "_shortcut_intent",
                new Intent(appContext, Launcher.class).toURI());
    }

    public static void setDockAppDrawerIconPosition(int position, Context appContext) {
        // Stores the position as a decimal string, e.g. 3 is saved as "3", under the
        // PrefHelper-reported preferences name.
        PrefHelper.getInstance(appContext).putString(PrefHelper.getPrefsName(appContext), "pref_app_drawer_icon_position", position+"");
    }

    /**
     * Each recognised key is read from the default shared preferences under that same key. The
     * three count keys default to a "package;activity;" pair string, the gesture keys default to
     * null, and an unrecognised key returns null. key must not be null, because key.equals runs
     * before any lookup.
     */
    public static String getNotificationAppsPkg(Context appContext, String key) {
        if (key.equals("pref_more_missed_call_count_string")) {
            return PreferenceManager.getDefaultSharedPreferences(appContext).getString("pref_more_missed_call_count_string",
                    "com.android.contacts;com.android.contacts.activities.DialtactsActivity;");
        }
        if (key.equals("pref_more_unread_sms_count_string")) {
            return PreferenceManager.getDefaultSharedPreferences(appContext).getString("pref_more_unread_sms_count_string",
                    "com.android.mms;com.android.mms.ui.ConversationList;");
        }
        if (key.equals("pref_more_unread_gmail_count_string")) {
            return PreferenceManager.getDefaultSharedPreferences(appContext).getString("pref_more_unread_gmail_count_string",
                    "com.google.android.gm;com.google.android.gm.ConversationListActivityGmail;");
        }
        // Gesture entries have no default, so null here means the key was never written.
        if (key.equals("pref_guesture_swipe_down_string")) {
            return PreferenceManager.getDefaultSharedPreferences(appContext).getString("pref_guesture_swipe_down_string",
                    null);
        }
        if (key.equals("pref_guesture_swipe_up_string")) {
            return PreferenceManager.getDefaultSharedPreferences(appContext).getString("pref_guesture_swipe_up_string",
                    null);
        }
        if (key.equals("pref_guesture_pinch_in_string")) {
            return PreferenceManager.getDefaultSharedPreferences(appContext).getString("pref_guesture_pinch_in_string",
                    null);
        }
        if (key.equals("pref_guesture_pinch_out_string")) {
            return PreferenceManager.getDefaultSharedPreferences(appContext).getString("pref_guesture_pinch_out_string",
                    null);
        }
        if (key.equals("pref_guesture_desktop_double_tap_string")) {
            return PreferenceManager.getDefaultSharedPreferences(appContext).getString("pref_guesture_desktop_double_tap_string",
                    null);
        }
        if (key.equals("pref_guesture_long_press_menu_button_string")) {
            return PreferenceManager.getDefaultSharedPreferences(appContext).getString("pref_guesture_long_press_menu_button_string",
                    null);
        }
        if (key.equals("pref_guesture_two_fingers_up_string")) {
            return PreferenceManager.getDefaultSharedPreferences(appContext).getString("pref_guesture_two_fingers_up_string",
                    null);
        }
        if (key.equals("pref_guesture_two_fingers_down_string")) {
            return PreferenceManager.getDefaultSharedPreferences(appContext).getString("pref_guesture_two_fingers_down_string",
                    null);
        }
        if (key.equals("pref_guesture_two_fingers_rotate_ccw_string")) {
            return PreferenceManager.getDefaultSharedPreferences(appContext).getString("pref_guesture_two_fingers_rotate_ccw_string",
                    null);
        }
        if (key.equals("pref_guesture_two_fingers_rotate_cw_string")) {
            return PreferenceManager.getDefaultSharedPreferences(appContext).getString("pref_guesture_two_fingers_rotate_cw_string",
                    null);
        }
        // Reached for any key not matched above.
        return null;
    }

    /**
     * Write side of getNotificationAppsPkg: a recognised key stores pkg under that same key
     * through PrefHelper, and an unrecognised key returns without writing. key must not be null
     * for the same reason as in the getter.
     */
    public static void setNotificationAppsPkg(Context appContext, String pkg, String key) {
        if (key.equals("pref_more_missed_call_count_string")) {
            PrefHelper.getInstance(appContext).putString(PrefHelper.getPrefsName(appContext), "pref_more_missed_call_count_string", pkg);
            return;
        }
        if (key.equals("pref_more_unread_sms_count_string")) {
            PrefHelper.getInstance(appContext).putString(PrefHelper.getPrefsName(appContext), "pref_more_unread_sms_count_string", pkg);
            return;
        }
        if (key.equals("pref_more_unread_gmail_count_string")) {
            PrefHelper.getInstance(appContext).putString(PrefHelper.getPrefsName(appContext), "pref_more_unread_gmail_count_string", pkg);
            return;
        }
        if (key.equals("pref_guesture_swipe_down_string")) {
            PrefHelper.getInstance(appContext).putString(PrefHelper.getPrefsName(appContext), "pref_guesture_swipe_down_string", pkg);
            return;
        }
        if (key.equals("pref_guesture_swipe_up_string")) {
            PrefHelper.getInstance(appContext).putString(PrefHelper.getPrefsName(appContext), "pref_guesture_swipe_up_string", pkg);
            return;
        }
        if (key.equals("pref_guesture_pinch_in_string")) {
            PrefHelper.getInstance(appContext).putString(PrefHelper.getPrefsName(appContext), "pref_guesture_pinch_in_string", pkg);
            return;
        }
        if (key.equals("pref_guesture_pinch_out_string")) {
            PrefHelper.getInstance(appContext).putString(PrefHelper.getPrefsName(appContext), "pref_guesture_pinch_out_string", pkg);
            return;
        }
        if (key.equals("pref_guesture_desktop_double_tap_string")) {
            PrefHelper.getInstance(appContext).putString(PrefHelper.getPrefsName(appContext), "pref_guesture_desktop_double_tap_string", pkg);
            return;
        }
        if (key.equals("pref_guesture_long_press_menu_button_string")) {
            PrefHelper.getInstance(appContext).putString(PrefHelper.getPrefsName(appContext), "pref_guesture_long_press_menu_button_string", pkg);
            return;
        }
        if (key.equals("pref_guesture_two_fingers_up_string")) {
            PrefHelper.getInstance(appContext).putString(PrefHelper.getPrefsName(appContext), "pref_guesture_two_fingers_up_string", pkg);
            return;
        }
        if (key.equals("pref_guesture_two_fingers_down_string")) {
            PrefHelper.getInstance(appContext).putString(PrefHelper.getPrefsName(appContext), "pref_guesture_two_fingers_down_string", pkg);
            return;
        }
        if (key.equals("pref_guesture_two_fingers_rotate_ccw_string")) {
            PrefHelper.getInstance(appContext).putString(PrefHelper.getPrefsName(appContext), "pref_guesture_two_fingers_rotate_ccw_string", pkg);
            return;
        }
        if (key.equals("pref_guesture_two_fingers_rotate_cw_string")) {
            PrefHelper.getInstance(appContext).putString(PrefHelper.getPrefsName(appContext), "pref_guesture_two_fingers_rotate_cw_string", pkg);
            return;
        }
    }

    /**
     * Gesture choices are stored as numeric strings. A missing key gives the default shown, "1"
     * here. A stored non-numeric string makes parseInt throw NumberFormatException, which these
     * gesture getters, unlike getDockIconNum, do not catch.
     */
    public static int getGuestureSwipeDown(Context appContext) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(appContext);
        return Integer.parseInt(
                pref.getString("pref_guesture_swipe_down", "1"));
    }

    /**
     * Defaults to "4" when unset.
     */
    public static int getGuestureSwipeUp(Context appContext) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(appContext);
        return Integer.parseInt(
                pref.getString("pref_guesture_swipe_up", "4"));
    }

    /**
     * Pinch out and pinch in both default to 0.
     */
    public static int getGuesturePinchOut(Context appContext) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(appContext);
        return Integer.parseInt(
                pref.getString("pref_guesture_pinch_out", "0"));
    }

    public static int getGuesturePinchIn(Context appContext) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(appContext);
        return Integer.parseInt(
                pref.getString("pref_guesture_pinch_in", "0"));
    }

    /**
     * Defaults to 16, the highest default among the gesture getters here.
     */
    public static int getGuestureTwoFingersUp(Context appContext) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(appContext);
        return Integer.parseInt(
                pref.getString("pref_guesture_two_fingers_up", "16"));
    }

    /**
     * Two-finger down defaults to 0.
     */
    public static int getGuestureTwoFingersDown(Context appContext) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(appContext);
        return Integer.parseInt(
                pref.getString("pref_guesture_two_fingers_down", "0"));
    }

    /**
     * Clockwise and counter-clockwise rotation have separate keys, and both default to 0.
     */
    public static int getGuestureTwoFingersRotateCW(Context appContext) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(appContext);
        return Integer.parseInt(
                pref.getString("pref_guesture_two_fingers_rotate_cw", "0"));
    }

    public static int getGuestureTwoFingersRotateCCW(Context appContext) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(appContext);
        return Integer.parseInt(
                pref.getString("pref_guesture_two_fingers_rotate_ccw", "0"));
    }
}
