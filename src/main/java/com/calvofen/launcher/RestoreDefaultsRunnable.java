/*
 * Performs a pending restore-defaults request. When the ui_advanced_restore_default flag in
 * trebuchet_preferences is true, it writes false under that key, resets the drawer and desktop
 * icon and label settings if the apps view exists, and then calls UIUtil.killSelf. When the flag
 * is false, it does nothing.
 */
package com.calvofen.launcher;

import android.content.Context;

import com.calvofen.launcher.theme.ThemeColor;
import com.calvofen.launcher.util.UIUtil;
import com.midelor.allapps.AllAppsContainerView;
import com.midelor.settings.SettingsProvider;

public final class RestoreDefaultsRunnable implements Runnable {
    public final Launcher launcher;

    public RestoreDefaultsRunnable(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        Launcher launcher = this.launcher;
        if (launcher.getSharedPreferences("trebuchet_preferences", Context.MODE_PRIVATE).getBoolean("ui_advanced_restore_default", false)) {
            ThemeColor.putBoolean(launcher, "ui_advanced_restore_default", false);
            AllAppsContainerView appsView = launcher.mAppsView;
            if (appsView != null) {
                Context context = appsView.context;
                // Scale and text size return to 1.0, and shadows and two-line labels are switched
                // off.
                SettingsProvider.setFloat(context, "ui_drawer_icon_scale", 1.0f);
                SettingsProvider.setFloat(context, "ui_drawer_text_size", 1.0f);
                // setInt takes the value before the key, the reverse of setFloat and setBoolean;
                // dark label colors get colorAccentBlack and light ones get colorAccentWhite.
                SettingsProvider.setInt(context, appsView.getResources().getColor(R.color.colorAccentBlack), "ui_drawer_text_color_dark");
                SettingsProvider.setInt(context, appsView.getResources().getColor(R.color.colorAccentWhite), "ui_drawer_text_color_light");
                SettingsProvider.setBoolean(context, "ui_drawer_text_shadow", false);
                SettingsProvider.setBoolean(context, "ui_drawer_text_two_lines", false);
                SettingsProvider.setFloat(context, "ui_desktop_icon_scale", 1.0f);
                SettingsProvider.setFloat(context, "ui_desktop_text_size", 1.0f);
                SettingsProvider.setInt(context, appsView.getResources().getColor(R.color.colorAccentBlack), "ui_desktop_text_color_dark");
                SettingsProvider.setInt(context, appsView.getResources().getColor(R.color.colorAccentWhite), "ui_desktop_text_color_light");
                SettingsProvider.setBoolean(context, "ui_desktop_text_shadow", false);
                SettingsProvider.setBoolean(context, "ui_desktop_text_two_lines", false);
            }
            // Reached whenever the flag was set, even when mAppsView is null and no setting was
            // reset.
            UIUtil.killSelf();
        }
    }
}
