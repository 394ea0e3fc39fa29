package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

/** Resolving helpers of DefaultBadgeAppsActivity. */
public final class IntentUtils {

    /** The resolved activity is the chooser when it is none of the candidates. */
    public static boolean isResolverActivity(ResolveInfo resolved, List<ResolveInfo> candidates) {
        if (resolved == null || candidates == null) {
            return false;
        }
        for (ResolveInfo candidate : candidates) {
            if (candidate.activityInfo.packageName.equals(resolved.activityInfo.packageName)
                    && candidate.activityInfo.name.equals(resolved.activityInfo.name)) {
                return false;
            }
        }
        return true;
    }

    /** The first candidate of a system app, or null. */
    public static ResolveInfo findSystemActivity(PackageManager pm, List<ResolveInfo> candidates) {
        for (ResolveInfo candidate : candidates) {
            if ((candidate.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                return candidate;
            }
        }
        return null;
    }
}
