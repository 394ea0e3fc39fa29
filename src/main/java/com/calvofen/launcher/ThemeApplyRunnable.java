/*
 * Applies a selected theme to the launcher. It derives a theme file name from the package name,
 * stores the name, the package and a changed flag through ThemeUtil, posts THEME_APPLY_SUC and
 * reloads the reload target. Certain packages then get a bundled wallpaper, and the icon shape
 * setting follows the file name. The static Launcher.mNeedRestart and
 * QuickSettingActivity.sQuickSettingShow flags are set last.
 */
package com.calvofen.launcher;

import android.text.TextUtils;

import com.calvofen.launcher.quicksetting.QuickSettingActivity;
import com.welrovan.lib.theme.beans.ThemeDataBeans;
import com.midelor.eventbus.LiveDataBus;
import com.midelor.theme.ThemeUtil;

import unnamed.ThemeFiles;
import unnamed.IconUtils;

public final class ThemeApplyRunnable implements Runnable {
    
    public final ThemeDataBeans themeBeans;
    public final Launcher$ThemeChangeListener launcher;

    public ThemeApplyRunnable(Launcher$ThemeChangeListener launcher, ThemeDataBeans themeDataBeans) {
        this.launcher = launcher;
        this.themeBeans = themeDataBeans;
    }

    @Override
    public final void run() {
        Launcher launcher = this.launcher.launcher;
        String themePackageName = this.themeBeans.mThemePackageName;
        // The file name is everything after the first 19 characters. For example,
        // "com.welrovan.theme.X" gives "X". Names of 19 or fewer characters give an empty string.
        String themeFileName = themePackageName.length() > 19 ? themePackageName.substring(19) : "";
        ThemeUtil.setThemeFileName(launcher, themeFileName);
        ThemeUtil.setThemePackageName(launcher, themePackageName);
        ThemeUtil.setHadChangeTheme(launcher, true);
        LiveDataBus.post("SUC", "THEME_APPLY_SUC");
        Launcher.getReloadTarget(launcher).needReload = true;
        Launcher.getReloadTarget(launcher).reload();
        int wallpaperResId = 0;
        // Paired package names share one wallpaper, and a package not listed leaves wallpaperResId
        // at 0.
        switch (themePackageName) {
            case "com.welrovan.flower_theme_2":
            case "com.welrovan.color.theme_surface_2":
                wallpaperResId = R.drawable.applier_background_surface2_color;
                break;
            case "com.welrovan.flower_theme_3":
            case "com.welrovan.color.theme_surface_3":
                wallpaperResId = R.drawable.applier_background_light;
                break;
            case "com.welrovan.flower_theme_4":
            case "com.welrovan.color.theme_surface_4":
                wallpaperResId = R.drawable.applier_background_dark;
                break;
            case "com.welrovan.flower_theme_5":
                wallpaperResId = R.drawable.applier_background_surface5_color;
                break;
            case "com.welrovan.color.theme_surface_1":
                wallpaperResId = R.drawable.applier_background_surface1_color;
                break;
            case "com.welrovan.color.theme_material_1":
                wallpaperResId = R.drawable.applier_background_material1_color;
                break;
            case "com.welrovan.theme.wallpaper_adapter":
                wallpaperResId = R.drawable.applier_background_adapter;
                break;
        }
        // Generated resource ids are nonzero, so 0 means no wallpaper is set here and the current
        // one is left as it is.
        if (wallpaperResId > 0) {
            ThemeFiles.setWallpaper(launcher, launcher.getResources(), wallpaperResId);
        }
        // Only these five file names turn icon shape on, and any other non-empty name turns it
        // off. Example: com.welrovan.flower_theme_2 gives _theme_2 after 19 characters, so it
        // turns icon shape off; an empty name leaves the setting unchanged.
        if (TextUtils.equals(themeFileName, "Bicolor flowers") || TextUtils.equals(themeFileName, "Dense flowers") || TextUtils.equals(themeFileName, "Electronic bouquet") || TextUtils.equals(themeFileName, "Pink flowers") || TextUtils.equals(themeFileName, "scattered flowersand")) {
            IconUtils.setIconShapeEnabled(launcher, true);
        } else if (!TextUtils.isEmpty(themeFileName)) {
            IconUtils.setIconShapeEnabled(launcher, false);
        }
        // Runs for every theme, whether or not a wallpaper or icon shape change was made.
        Launcher.mNeedRestart = true;
        QuickSettingActivity.sQuickSettingShow = false;
    }
}
