/*
 * Refreshes the theme and wallpaper suggestions. It reads both lists from the config services into
 * Launcher, the themes into a static field and the wallpapers into the instance. It copies them as
 * ThemeItem and SuggestedWallpaper entries into ToolboxActivity's shared lists, starts a fetch for
 * whichever list is empty, and broadcasts theme_wallpaper_items_change to the app's own package.
 */
package com.calvofen.launcher;

import android.content.Intent;
import android.preference.PreferenceManager;

import com.welrovan.lib.theme.beans.ThemeDataBeans;
import com.welrovan.toolboxlib.ToolboxActivity;
import com.midelor.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.ThemeConfigService;
import unnamed.ThemeItem;
import unnamed.StoredSettings;
import unnamed.WallpaperConfigService;
import unnamed.SuggestedWallpaper;

public final class LoadSuggestionsRunnable implements Runnable {
    public final Launcher launcher;

    public LoadSuggestionsRunnable(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        Launcher.suggestThemeDataBeans = ThemeConfigService.getRandomThemes();
        Launcher launcher = this.launcher;
        launcher.suggestWallpaperBeans = WallpaperConfigService.getWallpaperBeans();
        List<ThemeItem> themeItems = new ArrayList<>();
        for (ThemeDataBeans beans : Launcher.suggestThemeDataBeans) {
            themeItems.add(new ThemeItem(beans.mThemeName, beans.mImgUrl));
        }
        List<SuggestedWallpaper> wallpaperItems = new ArrayList<>();
        for (StoredSettings storedSettings : launcher.suggestWallpaperBeans) {
            wallpaperItems.add(new SuggestedWallpaper(storedSettings.label, storedSettings.value));
        }
        // Emptiness is checked after the item lists are built, so an empty result still clears the
        // ToolboxActivity lists below; a fetch is only started here, not awaited.
        if (CollectionUtils.isEmpty(Launcher.suggestThemeDataBeans)) {
            ThemeConfigService.requestThemeConfig(launcher);
        }
        if (CollectionUtils.isEmpty(launcher.suggestWallpaperBeans)) {
            // The last stored wallpaper version goes along with the request, or 0 when none has
            // been saved.
            int version = PreferenceManager.getDefaultSharedPreferences(launcher).getInt("extra_wallpaper_version", 0);
            Intent intent = new Intent(launcher, WallpaperConfigService.class);
            intent.setAction("ACTION_GET_THEME_CONFIG");
            intent.putExtra("extra_wallpaper_version", version);
            intent.setPackage(launcher.getPackageName());
            launcher.startService(intent);
        }
        // Clearing before adding replaces the old entries instead of appending duplicates on a
        // repeat run.
        ToolboxActivity.themeItems.clear();
        ToolboxActivity.themeItems.addAll(themeItems);
        ToolboxActivity.wallpaperItems.clear();
        ToolboxActivity.wallpaperItems.addAll(wallpaperItems);
        Intent intent = new Intent("theme_wallpaper_items_change");
        intent.setPackage("com.calvofen.launcher");
        launcher.sendBroadcast(intent);
    }
}
