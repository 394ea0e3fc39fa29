package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * Tells WallpaperSelectActivity that a new wallpaper config is in: ThemeViewModel posts to it, and
 * the activity observes it and refreshes its wallpaper grid on each change.
 */
public final class SettingsLiveData {
    public static final MutableLiveData<Object> wallpaperConfigUpdated = new MutableLiveData<>();
}
