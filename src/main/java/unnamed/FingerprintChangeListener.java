/*
 * Passes each change of the preference, together with the fragment and context holder given at
 * construction, to CommonSecurityAndPrivacyPreferences.onFingerprintPreferenceChange and returns
 * its answer. Under the Preference contract, true lets the new value be stored and false rejects
 * it.
 */
package unnamed;

import androidx.preference.Preference;

import com.calvofen.launcher.setting.pref.fragments.CommonSecurityAndPrivacyPreferences;

/** The fingerprint switch's change listener: CommonSecurityAndPrivacyPreferences decides. */
public final class FingerprintChangeListener implements Preference.OnPreferenceChangeListener {
    private final CommonSecurityAndPrivacyPreferences preferences;
    private final ContextHolder contextHolder;

    public FingerprintChangeListener(CommonSecurityAndPrivacyPreferences preferences, ContextHolder contextHolder) {
        this.preferences = preferences;
        this.contextHolder = contextHolder;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        return CommonSecurityAndPrivacyPreferences.onFingerprintPreferenceChange(preferences, contextHolder, newValue);
    }
}
