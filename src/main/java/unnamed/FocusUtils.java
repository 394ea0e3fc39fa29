package unnamed;

import android.content.Context;

import android.content.SharedPreferences;

import java.util.List;

/**
 * A list of strings kept in preferences as key_size and key_0 ... key_(size-1), e.g. the
 * "picPreURL" pictures of the wallpaper being previewed.
 */
public final class FocusUtils {
    private FocusUtils() {
    }

    /** Appends the stored strings to list; nothing when key_size is absent. */
    public static void loadStringList(List list, SharedPreferences prefs, String key) {
        int size = prefs.getInt(key + "_size", 0);
        for (int i = 0; i < size; i++) {
            list.add(prefs.getString(key + "_" + i, null));
        }
    }

    public static void loadPreferenceList(List list, SharedPreferences prefs, String key) {
        loadStringList(list, prefs, key);
    }

    public static void readPicUrls(List list, SharedPreferences prefs, String key) {
        loadStringList(list, prefs, key);
    }

    /** Replaces the stored list by list's strings. */
    public static boolean writePicUrls(List list, SharedPreferences prefs, String key) {
        SharedPreferences.Editor editor = prefs.edit();
        int old = prefs.getInt(key + "_size", 0);
        for (int i = 0; i < old; i++) {
            editor.remove(key + "_" + i);
        }
        editor.putInt(key + "_size", list.size());
        for (int i = 0; i < list.size(); i++) {
            editor.putString(key + "_" + i, String.valueOf(list.get(i)));
        }
        return editor.commit();
    }

    /** Drops the stored "picPreURL" list from the default preferences. */
    public static boolean clearPicUrls(Context context) {
        return writePicUrls(new java.util.ArrayList(), android.preference.PreferenceManager.getDefaultSharedPreferences(context), "picPreURL");
    }
}
