package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Configuration;

/** A cached colour state list with the configuration and theme hash it is valid for. */
public final class CacheEntry {
    public final ColorStateList value;
    public final Configuration configuration;
    public final int themeHash;

    public CacheEntry(ColorStateList value, Configuration configuration, int themeHash) {
        this.value = value;
        this.configuration = configuration;
        this.themeHash = themeHash;
    }
}
