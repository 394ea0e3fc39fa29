package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The wallpaper generator's saved frames: a render's layers go to
 * externalFiles/geometry_cache/&lt;fileDate&gt;/0.png, 1.png ..., its stickers to
 * geometry_cache/&lt;stickerFileName&gt;/ the same way.
 */
public abstract class AbstractBase {
    /** Folder name of the latest render's layers. */
    public static String fileDate = "";
    /** Folder name of the latest stickers; ends in "_sticker". */
    public static String stickerFileName = "";
    /** The sticker folder being written; an older save that no longer matches stops. */
    public static String STICKER_TAG = "";

    public static void generateStickerName() {
        stickerFileName = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss").format(new Date()) + "_sticker";
        STICKER_TAG = stickerFileName;
    }

    /** Writes bitmap as folder/name.png. */
    public static void saveFrame(Bitmap bitmap, String name, String folder) {
        saveBitmap(bitmap, name, folder);
    }

    public static void saveBitmap(Bitmap bitmap, String name, String folder) {
        File dir = new File(folder);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            Log.e("AbstractBase", "saveBitmap: " + folder + "/" + name, e);
        }
    }

    /** The frames 0.png, 1.png ... of a folder under geometry_cache, up to the first gap. */
    public static ArrayList<Bitmap> loadFrames(Context context, String name) {
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        File dir = new File(new File(context.getExternalFilesDir(null), "geometry_cache"), name);
        for (int i = 0; ; i++) {
            File file = new File(dir, i + ".png");
            Bitmap bitmap = file.exists() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
            if (bitmap == null) {
                return bitmaps;
            }
            bitmaps.add(bitmap);
        }
    }

    public static ArrayList<Bitmap> loadLayers(Context context) {
        return loadFrames(context, fileDate);
    }

    public static ArrayList<Bitmap> loadStickers(Context context) {
        return loadFrames(context, stickerFileName);
    }

    /** Deletes a file or a folder with everything in it. */
    public static void deleteFolder(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                deleteFolder(child);
            }
        }
        file.delete();
    }
}
