/*
 * Callback receiving a changed Preference and its new value, returning a boolean.
 */
package unnamed;

import androidx.preference.Preference;

public interface PreferenceChangeListener {
   boolean onPreferenceChange(Preference preference, Object newValue);
}
