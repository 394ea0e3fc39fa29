/*
 * Hosts a WallpaperOnlineView in select mode and feeds it wallpaper data through a ThemeViewModel.
 * The view model is fetched under the same key that ViewModelProvider uses by default. Wallpaper
 * config updates refresh the view while this activity is at least started. onStart also refreshes
 * the view, onDestroy marks it inactive, and navigating up returns RESULT_CANCELED.
 */
package com.welrovan.lib.theme;

import android.content.Context;
import android.os.Bundle;

import com.midelor.ToolbarActivity;

import unnamed.ScreenMetrics;
import unnamed.SettingsLiveData;
import unnamed.ThemeViewModel;
import unnamed.WallpaperOnlineView;
import unnamed.ArgumentCheck;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import androidx.lifecycle.ViewModelProvider;

public class WallpaperSelectActivity extends ToolbarActivity {
    public WallpaperOnlineView selectView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenMetrics.init(this);
        // The flag is static and set before the view is constructed, so it applies to this view
        // and to any built afterwards.
        WallpaperOnlineView.setSelectMode(true);
        selectView = new WallpaperOnlineView(this);

        setContentView(this.selectView);

        ViewModelProvider viewModelProvider = new ViewModelProvider(this.getViewModelStore(),
                this.getDefaultViewModelProviderFactory(), this.getDefaultViewModelCreationExtras());
        KClass modelClass = Reflection.getOrCreateKotlinClass(ThemeViewModel.class);

        String canonicalName = modelClass.getQualifiedName();
        if (canonicalName != null) {
            ThemeViewModel themeViewModel = (ThemeViewModel) viewModelProvider.get(
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName, ThemeViewModel.class);
            SettingsLiveData.wallpaperConfigUpdated.observe(this, value -> {
                WallpaperOnlineView wallpaperOnlineView2 = this.selectView;
                if (wallpaperOnlineView2 != null) {
                    wallpaperOnlineView2.update();
                }
            });
            // Passes the stored extra_wallpaper_version, or 0 when none is stored.
            themeViewModel.loadData(this, getSharedPreferences("store_pref_file", Context.MODE_MULTI_PROCESS)
                    .getInt("extra_wallpaper_version", 0));
        } else {
            ArgumentCheck.fail("Local and anonymous classes can not be ViewModels");
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (selectView != null) {
            selectView.active = false;
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (selectView != null) {
            selectView.onStart();
            selectView.update();
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        setResult(RESULT_CANCELED);
        finish();
        return true;
    }
}
