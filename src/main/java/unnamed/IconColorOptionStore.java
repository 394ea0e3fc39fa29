package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

/** The icon colour option in use before a new shape was applied, as JSON in the default preferences. */
public final class IconColorOptionStore {
    public static final String KEY_OLD_COLORS_OPTION = "old_colors_option_json";

    public static void setOldColorsOptionJson(Context context, String json) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(KEY_OLD_COLORS_OPTION, json).apply();
    }
}
