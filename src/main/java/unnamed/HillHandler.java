package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

/** The key (EffectConfig.name) of the live effect the user picked; "none" until one is picked. */
public final class HillHandler {
    private static final String KEY = "live_effect_name";

    public static String getSelectedEffectName(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(KEY, "none");
    }

    public static void setSelectedEffectName(Context context, String name) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(KEY, name).apply();
    }
}
