/*
 * Handles a new value from a drawer or folder settings control, and the type picks one of three
 * branches. Type 0 takes a drawer background style from the list built by
 * DrawerPreferenceClickListener and turns it into an int. It shows that int in the owner's color
 * picker and stores it under two keys, but choosing Custom opens a separate color picker instead.
 * The other types save a chosen folder background color through ThemeColor and copy it into the
 * owning screen's color picker.
 */
package com.calvofen.launcher.setting.pref.fragments;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import com.calvofen.launcher.theme.ThemeColor;
import com.extra.preferencelib.preferences.colorpicker.ColorPickerPreference;
import com.midelor.settings.SettingsProvider;

import androidx.preference.Preference.OnPreferenceChangeListener;

/**
 * The owner type depends on the type value: type 0 expects DrawerPreferences, type 1 a
 * DesktopPreferences$2, and others a FontPreferences$ShadowOrColorPreferenceListener whose owner is FolderPreferences.
 */
final class DrawerPreferenceChangeListener implements OnPreferenceChangeListener {
    public final int type;
    /**
     * Held as Object because each type casts it to a different screen, so a type paired with the
     * wrong owner throws ClassCastException.
     */
    final Object owner;
    /**
     * Serves as the Context for writing values and for building the Custom color picker.
     */
    final FragmentActivity activity;

    public DrawerPreferenceChangeListener(Object owner, FragmentActivity fragmentActivity, int type) {
        this.type = type;
        this.owner = owner;
        this.activity = fragmentActivity;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object o) {
        int type = this.type;
        Object owner = this.owner;
        switch (type) {
            case 0:
                DrawerPreferences preferences = (DrawerPreferences) owner;
                // Example: Dark stores 1073741824, Blur wallpaper stores 16777216, and Light keeps
                // the starting -1.
                String style = (String) o;
                // Map the chosen drawer background style to its stored color value
                int color = -1;
                switch (style) {
                    case "Light":
                        break;
                    case "Dark":
                        color = 1073741824;
                        break;
                    case "Blur wallpaper":
                        color = 16777216;
                        break;
                    case "Custom":
                        // Custom stores nothing here. It opens a color picker seeded with the
                        // currently stored color, and a listener built around this object handles
                        // the picked color. Returning false leaves the list value unchanged.
                        final ColorPickerPreference pref = new ColorPickerPreference(activity);
                        final int colorDefault = SettingsProvider.getTrebuchetPrefs(activity).getInt("ui_drawer_background_color", 0);
                        pref.setKey("ui_drawer_background");
                        pref.setPickerColor(colorDefault);
                        pref.setOnPreferenceChangeListener(new FontPreferences$ShadowOrColorPreferenceListener(1, this));
                        pref.showDialog();
                        return false;
                    default:
                        // Any other value, Transparent included, maps to 0, which
                        // DrawerPreferenceClickListener reads back as Transparent.
                        color = 0;
                        break;
                }
                // The owner's picker is null when findPreference found no ui_drawer_background
                // entry, so it is checked before use.
                if (DrawerPreferences.getColorPickerPreference(preferences) != null) {
                    DrawerPreferences.getColorPickerPreference(preferences).setColor(color);
                }
                // The value is written directly: the drawer applies the first key, and the style
                // list reads the second back. The method returns false on every path.
                SettingsProvider.setInt(activity, color, "ui_drawer_background");
                SettingsProvider.setInt(activity, color, "ui_drawer_background_color");
                return false;
            case 1:
                // Type 1 expects an Integer color, saves it through ThemeColor and mirrors it into
                // the desktop screen's folder background picker when that picker exists.
                Integer folderBgColor = (Integer) o;
                ThemeColor.putInt(activity, "ui_desktop_folder_bg_color", folderBgColor);
                ColorPickerPreference colorPickerPreference = ((DesktopPreferences) owner).mFolderBackground;
                if (colorPickerPreference != null) {
                    colorPickerPreference.setColor(folderBgColor);
                }
                return false;
            default:
                // Every other type reaches the folder screen through the listener stored as owner,
                // then saves and mirrors the color the same way as type 1.
                Integer folderBgColor2 = (Integer) o;
                ThemeColor.putInt(activity, "ui_desktop_folder_bg_color", folderBgColor2);
                ColorPickerPreference    colorPickerPreference2 = ((FolderPreferences) ((FontPreferences$ShadowOrColorPreferenceListener)owner).owner).mFolderBackground;
                if (colorPickerPreference2 != null) {
                    colorPickerPreference2.setColor(folderBgColor2);
                }
                return false;
        }
    }
}
