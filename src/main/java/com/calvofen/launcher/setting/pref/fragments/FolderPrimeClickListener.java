/*
 * Puts PrimeController.showPrimeRateDialog in front of another preference click listener, using
 * FolderPreferences' host activity for the dialog.
 */
package com.calvofen.launcher.setting.pref.fragments;

import androidx.preference.Preference;

import com.calvofen.launcher.ad.billing.PrimeController;
import androidx.preference.Preference.OnPreferenceClickListener;


final class FolderPrimeClickListener implements OnPreferenceClickListener {
    final FolderPreferences folderPreferences;
    final OnPreferenceClickListener listener;

    public FolderPrimeClickListener(FolderPreferences folderPreferences, OnPreferenceClickListener listener) {
        this.folderPreferences = folderPreferences;
        this.listener = listener;
    }

    @Override // unnamed.OnPreferenceClickListener
    public final boolean onPreferenceClick(Preference preference) {
        // A shown dialog consumes the click and returns true. Otherwise the wrapped listener
        // decides. With no wrapped listener the result is false, so androidx goes on with its
        // default click handling.
        boolean dialogShown = PrimeController.showPrimeRateDialog(folderPreferences.getActivity(), false);
        if (!dialogShown) {
            OnPreferenceClickListener originalListener = listener;
            if (originalListener != null) {
                return originalListener.onPreferenceClick(preference);
            }
        }
        return dialogShown;
    }
}
