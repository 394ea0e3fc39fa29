package unnamed;

import com.welrovan.lib.theme.config.WpaperConfigService;

import java.util.ArrayList;

/**
 * The wallpaper config service the launcher starts (LoadSuggestionsRunnable): the work is
 * WpaperConfigService's; this is the form Android can create, and it hands the suggested
 * wallpapers out as StoredSettings (label = name, value = preview, key = image url, enabled = prime).
 */
public final class WallpaperConfigService extends WpaperConfigService {
    public WallpaperConfigService() {
        super();
    }

    public static ArrayList<StoredSettings> getWallpaperBeans() {
        return toStoredSettings(pickRandomWallpapers());
    }

    public static ArrayList<StoredSettings> toStoredSettings(java.util.List items) {
        ArrayList<StoredSettings> list = new ArrayList<>();
        for (Object o : items) {
            WallpaperItem item = (WallpaperItem) o;
            StoredSettings settings = new StoredSettings();
            settings.label = item.name;
            settings.value = item.previewUrl;
            settings.key = item.url;
            settings.enabled = item.isPrime;
            list.add(settings);
        }
        return list;
    }
}
