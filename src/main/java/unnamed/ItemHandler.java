package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.evmeria.store.Wallpaper3dPreview;

/** Opens a wallpaper of the 3D store in its preview, which gets it as the extra "WallpaperBean". */
public final class ItemHandler {
    public final Activity activity;

    public ItemHandler(Activity activity) {
        this.activity = activity;
    }

    public void open(WallpaperItem item) {
        WallpaperBean bean = new WallpaperBean();
        bean.type = item.id;
        bean.name = item.name;
        bean.url = item.url;
        bean.thumbnailUrl = item.previewUrl;
        bean.isPrime = item.isPrime;
        Intent intent = new Intent(activity, Wallpaper3dPreview.class);
        intent.putExtra("WallpaperBean", bean);
        activity.startActivity(intent);
    }
}
