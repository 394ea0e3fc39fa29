package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

/** Icon packs: the app's own "interval" packs and the icon pack apps installed. */
public final class IconPackUtils {
    /** True when this build bundles its own interval icon packs. */
    public static boolean isSupported(Context context) {
        return context.getResources().getIdentifier("interval_icon_packs_2", "drawable", context.getPackageName()) != 0;
    }

    /** Package names of the installed icon pack apps (ADW theme standard). */
    public static List<String> findPacks(Context context) {
        List<String> packs = new ArrayList<>();
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(new Intent("org.adw.launcher.THEMES"), 0)) {
            packs.add(info.activityInfo.packageName);
        }
        return packs;
    }

    public static String firstPackName(List<String> packs) {
        return packs.isEmpty() ? null : packs.get(0);
    }
}
