package unnamed;

import java.util.ArrayList;

/** One online wallpaper of a wallpaper config. */
public final class WallpaperItem {
    public String name;
    public boolean isPrime;
    public ArrayList<String> tabs = new ArrayList<>();
    public String url;
    public String previewUrl;
    public int id;
}
