/*
 * Value object for one optional flag that Gson reads from and writes to the JSON key
 * is_browser_custom_tabs_capable; it starts as null, and equality, hash and text form all follow
 * that single field.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public final class BrowserSignals {

    @SerializedName("is_browser_custom_tabs_capable")
    public Boolean isDefaultBrowserCustomTabsCapable = null;

    /**
     * The int argument is ignored; both constructors leave the flag null.
     */
    public BrowserSignals(int i) {
    }

    public BrowserSignals() {
        this(0);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof BrowserSignals) && Assertions.areEqual(this.isDefaultBrowserCustomTabsCapable, ((BrowserSignals) obj).isDefaultBrowserCustomTabsCapable);
    }

    public final int hashCode() {
        Boolean bool = this.isDefaultBrowserCustomTabsCapable;
        // Null hashes to 0; otherwise Boolean.hashCode gives 1231 for true and 1237 for false.
        if (bool == null) {
            return 0;
        }
        return bool.hashCode();
    }

    public final String toString() {
        return "BrowserSignals(isDefaultBrowserCustomTabsCapable=" + this.isDefaultBrowserCustomTabsCapable + ')';
    }
}
