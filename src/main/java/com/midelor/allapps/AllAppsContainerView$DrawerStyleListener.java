/*
 * Applies a drawer style chosen in settings, behind the same paid check as the background option:
 * with callbacks present and no paid package, it opens the prime activity and changes nothing.
 */
package com.midelor.allapps;

import androidx.preference.Preference;

import com.midelor.LauncherCallbacks;
import com.midelor.settings.SettingsProvider;

import unnamed.PreferenceChangeListener;

class AllAppsContainerView$DrawerStyleListener implements PreferenceChangeListener {

    public final AllAppsContainerView container;

    public AllAppsContainerView$DrawerStyleListener(AllAppsContainerView container) {
        super();
        this.container = container;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        LauncherCallbacks callbacks = container.launcherCallbacks;
        if (!(callbacks == null || callbacks.isInstallPaidApk())) {
            callbacks.startPrimeActivity();
            return false;
        }
        String newDrawerStyle = (String) newValue;
        SettingsProvider.setDrawerStyle(container.context, newDrawerStyle);
        // False keeps the preference from saving the string; SettingsProvider holds the style.
        return false;
    }
}
