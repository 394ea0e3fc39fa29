/*
 * Value key that treats two preferences as equal when they share concrete class name, layout
 * resource and widget layout resource.
 */
package unnamed;

import android.text.TextUtils;

import androidx.preference.Preference;

public final class PreferenceViewKey {
    public final String className;
    public final int layoutResource;
    public final int widgetLayoutResource;

    public PreferenceViewKey(Preference preference) {
        this.className = preference.getClass().getName();
        this.layoutResource = preference.getLayoutResource();
        this.widgetLayoutResource = preference.getWidgetLayoutResource();
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof PreferenceViewKey)) {
            return false;
        }
        PreferenceViewKey preferenceViewKey = (PreferenceViewKey) obj;
        return this.layoutResource == preferenceViewKey.layoutResource && this.widgetLayoutResource == preferenceViewKey.widgetLayoutResource && TextUtils.equals(this.className, preferenceViewKey.className);
    }

    @Override
    public final int hashCode() {
        // Uses the same three fields as equals, so equal keys hash equally. For example, layout 1
        // and widget 2 give ((527+1)*31+2)*31 = 507470, plus the class name's hash.
        return this.className.hashCode() + (((((17 * 31) + this.layoutResource) * 31) + this.widgetLayoutResource) * 31);
    }
}
