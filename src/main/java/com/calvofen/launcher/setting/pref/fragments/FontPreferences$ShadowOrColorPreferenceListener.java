package com.calvofen.launcher.setting.pref.fragments;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import com.calvofen.launcher.settings.SettingData;
import com.calvofen.launcher.theme.ThemeColor;
import com.extra.preferencelib.preferences.colorpicker.ColorPickerPreference;
import com.midelor.settings.SettingsProvider;

import androidx.preference.Preference.OnPreferenceChangeListener;
import androidx.preference.Preference.OnPreferenceClickListener;

/**
 * The mode selects the role. In mode 0 the owner is a FontPreferences and the listener handles the
 * shadow checkbox. In any other mode the owner is a DrawerPreferences$1. A click always casts the
 * owner to FolderPreferences.
 */
final class FontPreferences$ShadowOrColorPreferenceListener implements OnPreferenceChangeListener, OnPreferenceClickListener {
    public final int mode;
    final Object owner;

    public FontPreferences$ShadowOrColorPreferenceListener(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        int mode = this.mode;
        Object owner = this.owner;
        switch (mode) {
            case 0:
                // The new value must be a Boolean. A null value would throw when unboxed.
                if ((Boolean) newValue) {
                    String themeFilePath = SettingData.THEME_FILE_PATH;
                    ThemeColor.putBoolean(((FontPreferences) owner).getActivity(), "pref_theme_enable_font_shadows", true);
                } else {
                    String themeFilePath = SettingData.THEME_FILE_PATH;
                    ThemeColor.putBoolean(((FontPreferences) owner).getActivity(), "pref_theme_enable_font_shadows", false);
                }
                // Returning true lets the checkbox keep its new state.
                return true;
            default:
                DrawerPreferenceChangeListener drawerListener = (DrawerPreferenceChangeListener) owner;
                SettingsProvider.setInt(drawerListener.activity, (Integer) newValue, "ui_drawer_background");
                DrawerPreferences drawerPreferences = (DrawerPreferences) drawerListener.owner;
                if (DrawerPreferences.getColorPickerPreference(drawerPreferences) != null) {
                    DrawerPreferences.getColorPickerPreference(drawerPreferences).onColorChanged((Integer) newValue);
                }
                // Returning false stops the preference from persisting the value itself. The color
                // was already saved under "ui_drawer_background".
                return false;
        }
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        FolderPreferences folderPrefs = (FolderPreferences) this.owner;
        FragmentActivity activity = folderPrefs.getActivity();
        if (activity != null) {
            ColorPickerPreference cp = new ColorPickerPreference(folderPrefs.getActivity());
            // Falls back to 0 when no folder color is stored.
            int folderBgColor = ThemeColor.getIntCustomDefault(folderPrefs.getActivity(), 0, "ui_desktop_folder_bg_color");
            cp.setKey("ui_desktop_folder_bg_color");
            cp.setColor(folderBgColor);
            cp.setOnPreferenceChangeListener(new DrawerPreferenceChangeListener(this, activity, 2));
            cp.showDialog();
        }
        // Always returns false, even after the picker dialog is shown.
        return false;
    }
}
