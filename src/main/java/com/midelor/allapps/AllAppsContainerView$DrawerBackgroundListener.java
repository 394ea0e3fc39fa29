/*
 * Applies the drawer background option picked in settings. When launcher callbacks exist and the
 * paid package is not installed, it opens the prime activity and rejects the change. Otherwise
 * each named option writes a fixed integer to the drawer background setting, and Custom opens a
 * color picker instead.
 */
package com.midelor.allapps;

import android.content.Context;

import androidx.preference.Preference;

import com.extra.preferencelib.preferences.colorpicker.ColorPickerPreference;
import com.midelor.LauncherCallbacks;
import com.midelor.settings.SettingsProvider;

import unnamed.PreferenceChangeListener;

class AllAppsContainerView$DrawerBackgroundListener implements PreferenceChangeListener {

    public final AllAppsContainerView container;

    public AllAppsContainerView$DrawerBackgroundListener(AllAppsContainerView container) {
        super();
        this.container = container;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        Context ctx = container.context;
        LauncherCallbacks callbacks = container.launcherCallbacks;

        // Null callbacks let the change through without the paid check.
        if (!(callbacks == null || callbacks.isInstallPaidApk())) {
            callbacks.startPrimeActivity();
            return false;
        }

        switch ((String) newValue) {
            case "Dark":
                SettingsProvider.setInt(ctx, 1073741824, "ui_drawer_background");
                break;

            case "Light":
                SettingsProvider.setInt(ctx, -1, "ui_drawer_background");
                break;

            case "Blur wallpaper":
                SettingsProvider.setInt(ctx, 16777216, "ui_drawer_background");
                break;

            case "Custom":
                ColorPickerPreference colorPickerPreference = new ColorPickerPreference(ctx);
                colorPickerPreference.setKey("ui_drawer_background");
                // The picker starts from the stored custom color, or 0 if none is stored; its
                // listener writes the chosen color under ui_drawer_background, not under the color
                // key.
                colorPickerPreference.setColor(SettingsProvider.getInt(ctx, 0, "ui_drawer_background_color"));
                colorPickerPreference.setOnPreferenceChangeListener(new AllAppsContainerView$DrawerBackgroundColorListener(this));
                colorPickerPreference.showDialog();
                break;

            default:
                // Any unrecognised option stores 0.
                SettingsProvider.setInt(ctx, 0, "ui_drawer_background");
                break;
        }
        // Always false, so the preference never saves the option string; only the SettingsProvider
        // value changes.
        return false;
    }
}
