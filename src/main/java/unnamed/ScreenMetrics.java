package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Screen size and memory size (kB) that the store screens scale images by; an instance holds the
 * display's density scale that the wallpaper creators size strokes by.
 */
public final class ScreenMetrics {
    public static int screenWidth;
    public static int screenHeight;
    public static long memorySize;
    public static float density;
    public final float scale;

    public ScreenMetrics(WindowManager windowManager) {
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        this.scale = metrics.density;
    }

    public static void init(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = Math.min(dm.widthPixels, dm.heightPixels);
        screenHeight = Math.max(dm.widthPixels, dm.heightPixels);
        density = dm.density;
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        memorySize = info.totalMem / 1024;
    }
}
