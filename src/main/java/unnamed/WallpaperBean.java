package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A 3D wallpaper as the preview gets it (intent extra "WallpaperBean"): type 1001 is a bundled
 * one whose pictures are listed here; any other type is downloaded from url.
 */
public final class WallpaperBean implements Serializable {
    public int type;
    public String name;
    public String url;
    public String thumbnailUrl;
    public boolean isPrime;
    public ArrayList<String> pictures = new ArrayList<>();
}
