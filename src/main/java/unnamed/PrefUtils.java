package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

/** Values in the app's default preferences. */
public final class PrefUtils {

    /** The stored string, "" when none is stored. */
    public static String getString(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
    }

    public static void saveString(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    /** The stored int; the default comes before the key. */
    public static int getPrefInt(Context context, int defaultValue, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultValue);
    }
}
