package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.graphics.ColorUtils;

/** Helpers of several activities (R8 joined them); only the members their callers use. */
public final class AdHelpers {
    private AdHelpers() {
    }

    /** color1 and color2 mixed, ratio of color2: 0 gives color1, 1 gives color2. */
    public static int blendColors(int color1, float ratio, int color2) {
        return ColorUtils.blendARGB(color1, color2, ratio);
    }

    /** The ad config JSON (its "ads" lists and app ids), read and written under configLock. */
    public static final Object configLock = new Object();
    public static String configJson = "";

    /** An activity that is neither finishing nor destroyed can show an ad. */
    public static boolean isActivityValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** Ads may show while today's shows and clicks ("damixgg_pref") are under their limits (80 and 20 by default). */
    public static boolean canShowAds(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE);
        return prefs.getInt("daily_show_ad", 0) < prefs.getInt("ad_show_max", 80)
                && prefs.getInt("daily_click_ad", 0) < prefs.getInt("ad_click_max", 20);
    }

    /** Counts one more ad shown today. */
    public static void onAdShown(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE);
        prefs.edit().putInt("daily_show_ad", prefs.getInt("daily_show_ad", 0) + 1).apply();
    }
}
