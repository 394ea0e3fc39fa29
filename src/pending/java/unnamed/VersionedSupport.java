/*
 * Picks one SupportImpl at class load, Api23SupportImpl on API 23 and above and LegacySupportImpl
 * below, and shares it through a static field.
 */
package unnamed;

import android.os.Build;

public abstract class VersionedSupport {
    public static final SupportImpl implementation;

    static {
        SupportImpl impl;
        if (Build.VERSION.SDK_INT >= 23) {
            impl = (SupportImpl)(new Api23SupportImpl());
        } else {
            impl = (SupportImpl)(new LegacySupportImpl());
        }

        implementation = impl;
    }
}
