/*
 * Stores a color chosen in the custom drawer-background picker as the drawer background setting.
 */
package com.midelor.allapps;

import androidx.preference.Preference;

import com.midelor.settings.SettingsProvider;

class AllAppsContainerView$DrawerBackgroundColorListener implements Preference.OnPreferenceChangeListener {

    public final AllAppsContainerView$DrawerBackgroundListener outer;

    public AllAppsContainerView$DrawerBackgroundColorListener(AllAppsContainerView$DrawerBackgroundListener outer) {
        super();
        this.outer = outer;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        SettingsProvider.setInt(outer.container.context, (Integer) newValue, "ui_drawer_background");
        // Returning false tells the preference not to persist the value itself, so only the
        // SettingsProvider write takes effect.
        return false;
    }

}
