package unnamed;

import android.content.res.Resources;
import android.graphics.Point;
import android.view.WindowManager;

/**
 * Screen sizes for the wallpaper.
 */
public final class ScreenSizeUtil {

    /**
     * The wallpaper size the launcher asks for: the screen's long side high and twice its short
     * side wide (at least the long side), so that it scrolls with the pages.
     */
    public static Point getDefaultWallpaperSize(Resources res, WindowManager windowManager) {
        Point minDims = new Point();
        Point maxDims = new Point();
        windowManager.getDefaultDisplay().getCurrentSizeRange(minDims, maxDims);
        int maxDim = Math.max(maxDims.x, maxDims.y);
        int minDim = Math.max(minDims.x, minDims.y);
        return new Point(Math.max(minDim * 2, maxDim), maxDim);
    }
}
