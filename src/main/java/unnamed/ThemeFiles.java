package unnamed;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.PointF;
import android.preference.PreferenceManager;
import android.view.WindowManager;

import com.welrovan.lib.theme.KKStoreTabHostActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Store folders and the wallpaper helpers of the theme store. */
public final class ThemeFiles {
    /** Set by KKStoreTabHostActivity.initRooPath: "<external files>/<root file>/wallpaper/". */
    public static String wallpaperPath;
    public static String rootPath;

    /** A prime wallpaper (enabled) is unlocked only for prime users. */
    public static boolean isUnlocked(StoredSettings settings) {
        return !settings.enabled || KKStoreTabHostActivity.isPrimeUser;
    }

    /** Writes a thumbnail as PNG into wallpaperPath + "thumb/". */
    public static void saveThumbnail(Bitmap bitmap, String name) {
        File dir = new File(wallpaperPath + "thumb/");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The local wallpapers: the image files directly in wallpaperPath, newest first. */
    public static ArrayList<File> getLocalWallpapers() {
        ArrayList<File> list = new ArrayList<>();
        File[] files = wallpaperPath == null ? null : new File(wallpaperPath).listFiles();
        if (files == null) return list;
        for (File f : files) {
            String n = f.getName().toLowerCase();
            if (f.isFile() && (n.endsWith(".jpg") || n.endsWith(".png") || n.endsWith(".jpeg"))) list.add(f);
        }
        list.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        return list;
    }

    /** Real screen size in portrait (x = width, y = height). */
    public static PointF getScreenSize(WindowManager windowManager) {
        Point p = new Point();
        windowManager.getDefaultDisplay().getRealSize(p);
        return new PointF(Math.min(p.x, p.y), Math.max(p.x, p.y));
    }

    /** Scales to the screen height, keeping the aspect ratio; null stays null. */
    public static Bitmap scaleBitmap(Bitmap bitmap, PointF size) {
        if (bitmap == null || bitmap.getHeight() == 0) return bitmap;
        float scale = size.y / bitmap.getHeight();
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)), Math.round(size.y), true);
    }

    public static void setWallpaper(Context context, Bitmap bitmap, PointF size) {
        if (bitmap == null) return;
        try {
            WallpaperManager wm = WallpaperManager.getInstance(context);
            wm.setBitmap(bitmap);
            wm.suggestDesiredDimensions(bitmap.getWidth(), Math.round(size.y));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setWallpaper(Context context, Resources res, int resId) {
        setWallpaperFromResource(context, res, resId);
    }

    /** Decodes the drawable of another package's resources and sets it as the wallpaper. */
    public static void setWallpaperFromResource(Context context, Resources res, int resId) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        PointF size = getScreenSize(wm);
        setWallpaper(context, scaleBitmap(BitmapFactory.decodeResource(res, resId), size), size);
        saveWallpaperSize(context, size);
    }

    public static void saveWallpaperSize(Context context, PointF size) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt("wallpaper_width", Math.round(size.x)).putInt("wallpaper_height", Math.round(size.y)).apply();
    }
}
