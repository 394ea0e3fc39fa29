package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.calvofen.launcher.viewmodel.WallpaperColorViewModel;

/**
 * Tells the wallpaper colour model when the built-in wallpaper changes: any preference whose key
 * starts with "picPreURL" (the pictures of the applied built-in wallpaper).
 */
public final class BuiltinWallpaperChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final Context context;
    public final WallpaperColorViewModel viewModel;

    public BuiltinWallpaperChangeListener(Context context, WallpaperColorViewModel viewModel) {
        this.context = context;
        this.viewModel = viewModel;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        if (key != null && key.startsWith("picPreURL")) {
            viewModel.onWallpaperChanged();
        }
    }
}
