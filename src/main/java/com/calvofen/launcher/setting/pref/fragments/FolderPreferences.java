/*
 * Builds the folder settings screen from an XML preference resource and hooks up the folder
 * background color picker. When UIUtil.isPrimeUser returns false, the picker gets a different row
 * layout and its click listener is wrapped in a FolderPrimeClickListener. That wrapper tries
 * PrimeController's dialog first and falls back to the original listener.
 */
package com.calvofen.launcher.setting.pref.fragments;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import com.calvofen.launcher.util.UIUtil;
import com.extra.preferencelib.preferences.colorpicker.ColorPickerPreference;
import androidx.preference.Preference.OnPreferenceClickListener;


public class FolderPreferences extends SettingsFragment {
    ColorPickerPreference mFolderBackground;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        addPreferencesFromResource(2132148270);
        ColorPickerPreference preference = (ColorPickerPreference) findPreference("ui_desktop_folder_bg_color");
        mFolderBackground = preference;
        if (preference != null) {
            preference.setOnPreferenceClickListener(new FontPreferences$ShadowOrColorPreferenceListener(2, this));
        }
        FragmentActivity activity = getActivity();
        if (activity != null && !UIUtil.isPrimeUser(activity)) {
            Preference mFolderBackground = this.mFolderBackground;
            if (mFolderBackground != null) {
                mFolderBackground.setLayoutResource(2131558982);
                // The plain listener set above is read back here so the wrapper can delegate to
                // it; installing the wrapper first would leave nothing to read back.
                OnPreferenceClickListener onPreferenceClickListener = mFolderBackground.getOnPreferenceClickListener();
                mFolderBackground.setOnPreferenceClickListener(new FolderPrimeClickListener(this, onPreferenceClickListener));
            }
        }
    }
}
