/*
 * Click handler that opens the theme store from the owning ThemePreferences fragment and then
 * finishes the hosting SettingsActivity, so the settings screen is closed rather than left behind
 * the store.
 */
package com.calvofen.launcher.setting.pref.fragments;

import androidx.preference.Preference;

import com.calvofen.launcher.setting.pref.SettingsActivity;
import com.welrovan.lib.theme.KKStoreTabHostActivity;
import androidx.preference.Preference.OnPreferenceClickListener;


final class StoreOpenClickListener implements OnPreferenceClickListener {
    final ThemePreferences pref;

    public StoreOpenClickListener(ThemePreferences pref) {
        this.pref = pref;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        KKStoreTabHostActivity.startStoreActivity(this.pref.getActivity(), null);
        ((SettingsActivity) this.pref.getActivity()).finish();
        // Returns false, so the click is reported as not handled.
        return false;
    }
}
