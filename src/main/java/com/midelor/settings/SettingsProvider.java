/*
 * Static accessors for the "trebuchet_preferences" store. Reads go straight to that private
 * SharedPreferences file, while writes and the drawer sort-mode read go through PrefHelper, which
 * is handed the same file name on each call. Nothing is cached, so each call looks the preferences
 * up again from the Context given.
 */
package com.midelor.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.midelor.prefs.PrefHelper;

public final class SettingsProvider {

    /**
     * Most getters read through this lookup, while the PrefHelper calls name the file separately,
     * so the file name must change in every place at once or reads and writes would use different
     * files.
     */
    public static SharedPreferences getTrebuchetPrefs(Context context) {
        return context.getSharedPreferences("trebuchet_preferences", Context.MODE_PRIVATE);
    }


    /**
     * Reads through PrefHelper, not getTrebuchetPrefs; the 0 sits in the leading slot, where this
     * class's own getInt takes its default.
     */
    public static int getDrawerSortMode(Context context) {
        return PrefHelper.getInstance(context).getInt(0, "trebuchet_preferences", "ui_drawer_sort_mode");
    }

    /**
     * Reads the same file with the lookup written out. The default comes from a boolean resource,
     * so with the resource true and nothing stored the result is true, while any stored value
     * wins. An unknown resource id throws Resources.NotFoundException before the preferences are
     * read.
     */
    public static boolean getBooleanPrefOrResource(Context context, int res, String key) {
        boolean def = context.getResources().getBoolean(res);
        return context.getSharedPreferences("trebuchet_preferences", Context.MODE_PRIVATE).getBoolean(key, def);
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return getTrebuchetPrefs(context).getBoolean(key, def);
    }

    /**
     * Falls back to 1f when the key is absent; callers cannot pass their own default.
     */
    public static float getFloat(Context context, String key) {
        return getTrebuchetPrefs(context).getFloat(key, 1f);
    }

    /**
     * The default comes before the key here, unlike getBoolean and getString.
     */
    public static int getInt(Context context, int def, String key) {
        return getTrebuchetPrefs(context).getInt(key, def);
    }

    public static String getString(Context context, String key, String def) {
        return getTrebuchetPrefs(context).getString(key, def);
    }

    public static void setBoolean(Context context, String key, boolean val) {
        PrefHelper prefs = PrefHelper.getInstance(context);
        prefs.putBoolean("trebuchet_preferences", key, val);
    }

    public static void setFloat(Context context, String key, float val) {
        PrefHelper prefs = PrefHelper.getInstance(context);
        prefs.putFloat("trebuchet_preferences", key, val);
    }

    /**
     * Like getInt, the value comes before the key, and PrefHelper.putInt receives them in that
     * same order.
     */
    public static void setInt(Context context, int val, String key) {
        PrefHelper prefs = PrefHelper.getInstance(context);
        prefs.putInt(val, "trebuchet_preferences", key);
    }

    /**
     * Writes under the fixed key "ui_drawer_style"; reading it back means calling getString with
     * that key.
     */
    public static void setDrawerStyle(Context context, String style) {
        PrefHelper prefs = PrefHelper.getInstance(context);
        prefs.putString("trebuchet_preferences", "ui_drawer_style", style);
    }

}
