package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.util.DisplayMetrics;

/** Screen size and memory size (kB) that the store screens scale images by. */
public final class ScreenMetrics {
    public static int screenWidth;
    public static int screenHeight;
    public static long memorySize;

    public static void init(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = Math.min(dm.widthPixels, dm.heightPixels);
        screenHeight = Math.max(dm.widthPixels, dm.heightPixels);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        memorySize = info.totalMem / 1024;
    }
}
