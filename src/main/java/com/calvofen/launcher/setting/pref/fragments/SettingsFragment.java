package com.calvofen.launcher.setting.pref.fragments;

import androidx.preference.Preference;

import com.calvofen.launcher.setting.pref.SettingsActivity;
import com.extra.preferencelib.fragments.BasePreferenceFragment;

/**
 * Base of the settings screens: a preference naming a fragment opens it through
 * SettingsActivity.onPreferenceStartFragment, in the activity's container.
 */
public abstract class SettingsFragment extends BasePreferenceFragment {

    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        if (preference.getFragment() != null && getActivity() instanceof SettingsActivity) {
            ((SettingsActivity) getActivity()).onPreferenceStartFragment(preference);
            return true;
        }
        return super.onPreferenceTreeClick(preference);
    }
}
