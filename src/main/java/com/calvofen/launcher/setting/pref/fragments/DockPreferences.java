/*
 * Loads the dock settings screen from its resource and makes the dock background entry open
 * DockBgSettingActivity through FragmentPreferenceListener type 0.
 */
package com.calvofen.launcher.setting.pref.fragments;

import android.os.Bundle;

public class DockPreferences extends SettingsFragment {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(2132148275);
        findPreference("pref_dock_background").setOnPreferenceClickListener(new FragmentPreferenceListener(this, 0));
    }

}
