/*
 * Keeps config texts in a name-keyed map, synchronized on the class, and mirrors each write to a
 * file of the same name when the wallpaper path is set. A read falls back to that file and caches
 * what it finds, so a config saved in an earlier run becomes available again once the path is
 * known. parseWallpapers turns the main config text into WallpaperItem objects.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * The downloaded wallpaper configs, kept in memory and, once the store's wallpaper folder is known
 * (ThemeFiles.wallpaperPath), as files in its "config/" folder. The main config lists
 * {"wallpaper":[{"wallpaper_name","prime_tag","tab":[],"wallpaper_url","wallpaper_preview","wallpaper_id"}]}.
 */
public final class WallpaperConfigStore {
    /**
     * Used as both map key and file name, so changing it redirects both saving and reading of the
     * main config.
     */
    public static String sConfigName = "wallpaper_cfg";
    private static final java.util.HashMap<String, String> configs = new java.util.HashMap<>();

    /**
     * The map is updated first, so the text is readable in this process even when the path is
     * unset or the file write fails.
     */
    private static synchronized void put(String name, String text) {
        configs.put(name, text);
        if (ThemeFiles.wallpaperPath == null) return;
        try {
            File dir = new File(ThemeFiles.wallpaperPath, "config");
            dir.mkdirs();
            Files.write(new File(dir, name).toPath(), text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when neither the map nor the file has the name; a file hit is cached so later
     * calls skip the disk.
     */
    private static synchronized String get(String name) {
        String text = configs.get(name);
        if (text == null && ThemeFiles.wallpaperPath != null) {
            File file = new File(new File(ThemeFiles.wallpaperPath, "config"), name);
            try {
                // A failed read leaves text null, so the caller sees the config as absent.
                if (file.exists()) configs.put(name, text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return text;
    }

    public static void saveWallpaperConfig(String text) { put(sConfigName, text); }
    public static String getWallpaperConfig() { return get(sConfigName); }
    /**
     * These named configs are only written here; no public getter reads them back.
     */
    public static void setFlowerConfig(String text) { put("flower_wallpaper_cfg", text); }
    public static void setSamsungConfig(String text) { put("samsung_wallpaper_cfg", text); }
    public static void setRoseConfig(String text) { put("rose_wallpaper_cfg", text); }
    public static void setFoldConfig(String text) { put("fold_wallpaper_cfg", text); }

    /** Items that fail to parse are skipped; invalid JSON gives an empty list. */
    public static ArrayList<WallpaperItem> parseWallpapers(String json) {
        ArrayList<WallpaperItem> list = new ArrayList<>();
        // Null or empty text gives an empty list without attempting to parse.
        if (TextUtils.isEmpty(json)) return list;
        try {
            // A missing or non-array "wallpaper" yields null, which the loop condition turns into
            // an empty list.
            JSONArray array = new JSONObject(json).optJSONArray("wallpaper");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject o = array.optJSONObject(i);
                if (o == null) continue;
                WallpaperItem item = new WallpaperItem();
                item.name = o.optString("wallpaper_name");
                // Any positive prime_tag marks the item as prime, for example 2 gives true; a
                // missing tag defaults to 0, which means not prime.
                item.isPrime = o.optInt("prime_tag", 0) > 0;
                JSONArray tabs = o.optJSONArray("tab");
                // Without a "tab" array the item keeps its empty tab list.
                for (int j = 0; tabs != null && j < tabs.length(); j++) item.tabs.add(tabs.optString(j));
                item.url = o.optString("wallpaper_url");
                item.previewUrl = o.optString("wallpaper_preview");
                item.id = o.optInt("wallpaper_id");
                list.add(item);
            }
        } catch (Exception e) {
            // An exception stops the loop but keeps the items already added.
            e.printStackTrace();
        }
        return list;
    }
}
