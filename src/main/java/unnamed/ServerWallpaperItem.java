package unnamed;

import com.example.ramdomwallpapertest.bean.ServerWallpaper;
import com.example.ramdomwallpapertest.bean.WallpaperItem;

/** A card of WallpaperAdapter for a wallpaper served by the wallpaper server. */
public final class ServerWallpaperItem extends WallpaperItem {
    public final ServerWallpaper wallpaper;

    public ServerWallpaperItem(ServerWallpaper wallpaper) {
        super(null);
        this.wallpaper = wallpaper;
    }
}
