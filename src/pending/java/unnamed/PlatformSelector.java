/*
 * Picks one PlatformApi at class load: Api24Platform on API 24 and above, otherwise
 * ByteStrings(14).
 */
package unnamed;

import android.os.Build;

public abstract class PlatformSelector {
    public static final PlatformApi implementation;
    
    static {
        implementation = Build.VERSION.SDK_INT >= 24 ? new Api24Platform() : new ByteStrings(14);
    }
}
