package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * Not in the first commit; written from WallpaperSelectActivity, which observes it and refreshes
 * its wallpaper grid on each change: ThemeViewModel posts to it when a new wallpaper config is in.
 */
public final class SettingsLiveData {
    public static final MutableLiveData<Object> wallpaperConfigUpdated = new MutableLiveData<>();
}
