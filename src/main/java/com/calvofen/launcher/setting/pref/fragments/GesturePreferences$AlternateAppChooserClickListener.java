/*
 * Handles a click on a gesture preference by passing the host fragment's activity and the clicked
 * preference to GesturePreferences.showAppChooserAcivity, then returning false; the mode picks
 * among branches that all make that same call.
 */
package com.calvofen.launcher.setting.pref.fragments;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.preference.Preference.OnPreferenceClickListener;


/**
 * Click listener for gesture preferences. Modes 0 through 3 and any other value all open
 * AppChooserActivity for the clicked preference.
 */
final class GesturePreferences$AlternateAppChooserClickListener implements OnPreferenceClickListener {
    /**
     * Fixed at construction; cases 0, 1 and 2 and the default branch behave alike, so any int
     * works.
     */
    public final int mode;
    final GesturePreferences preferences;

    public GesturePreferences$AlternateAppChooserClickListener(GesturePreferences gesturePreferences, int mode) {
        this.mode = mode;
        this.preferences = gesturePreferences;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        int mode = this.mode;
        // The GesturePreferences that built this listener, read as a Fragment only to reach
        // getActivity(), which returns null while the fragment is detached.
        Fragment fragment = this.preferences;
        switch (mode) {
            case 0:
                GesturePreferences.showAppChooserAcivity(fragment.getActivity(), preference);
                break;
            case 1:
                GesturePreferences.showAppChooserAcivity(fragment.getActivity(), preference);
                break;
            case 2:
                GesturePreferences.showAppChooserAcivity(fragment.getActivity(), preference);
                break;
            default:
                GesturePreferences.showAppChooserAcivity(fragment.getActivity(), preference);
                break;
        }
        // Always returns false after the chooser has been started.
        return false;
    }
}
