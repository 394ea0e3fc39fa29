/*
 * Wraps ActivityOptions.setShareIdentityEnabled in a static helper so callers can toggle identity
 * sharing.
 */
package unnamed;

import android.app.ActivityOptions;

public abstract class ActivityOptionsUtils {
    public static void setShareIdentity(ActivityOptions activityOptions, boolean enabled) {
        activityOptions.setShareIdentityEnabled(enabled);
    }
}
