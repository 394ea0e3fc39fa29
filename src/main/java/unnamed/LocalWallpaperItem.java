package unnamed;

import com.example.ramdomwallpapertest.bean.WallpaperItem;

/** A list row of WallpaperAdapter for a local creator, by creator id (1-based). */
public final class LocalWallpaperItem extends WallpaperItem {
    public final int creatorId;

    public LocalWallpaperItem(int creatorId) {
        super(null);
        this.creatorId = creatorId;
    }
}
