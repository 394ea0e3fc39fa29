/*
 * Named feature flag whose enabled state is looked up by key in the shared FlagStore set; each
 * subclass supplies checkAvailable.
 */
package unnamed;

import android.os.Build;

import java.util.HashSet;

public abstract class FeatureFlag {
    /**
     * Every constructed flag adds itself here, and since equals is not overridden, entries are
     * distinct by identity.
     */
    public static final HashSet ALL_FLAGS = new HashSet();
    public final String name;
    public final String flagKey;

    public FeatureFlag(String name, String flagKey) {
        this.name = name;
        this.flagKey = flagKey;
        ALL_FLAGS.add(this);
    }

    public abstract boolean checkAvailable();

    /**
     * Example: with key "x" and only "x:dev" enabled, this returns true on eng or userdebug builds
     * and false on any other build type.
     */
    public boolean isEnabled() {
        HashSet hashSet = FlagStore.enabledKeys;
        String hashKey = this.flagKey;

        if (hashSet.contains(hashKey)) return true;
        else {
            String deviceInfo = Build.TYPE;

            // debug builds also accept the ":dev" variant of the key
            if ("eng".equals(deviceInfo) || "userdebug".equals(deviceInfo)) {
                if (hashSet.contains(hashKey + ":dev")) {
                    return true;
                }
            }

            return false;
        }
    }
}
