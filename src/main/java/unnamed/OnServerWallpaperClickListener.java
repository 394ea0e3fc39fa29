package unnamed;

import com.example.ramdomwallpapertest.bean.ServerWallpaper;

/** Told when a server wallpaper card of WallpaperAdapter is tapped. */
public interface OnServerWallpaperClickListener {
    void onServerWallpaperClick(ServerWallpaper wallpaper);
}
