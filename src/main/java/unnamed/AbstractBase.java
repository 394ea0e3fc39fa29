package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.example.ramdomwallpapertest.Activity.MainActivity;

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

    /**
     * The paths of the layers 0.png, 1.png ... (or layer_0.png ...) of a folder under
     * geometry_cache, as MainActivity.listLayerImages finds them; the parallax preview and
     * wallpaper take layer paths.
     */
    public static ArrayList<String> loadFrames(Context context, String name) {
        File dir = new File(new File(context.getExternalFilesDir(null), "geometry_cache"), name);
        ArrayList<String> paths = MainActivity.listLayerImages(null, dir);
        return paths != null ? paths : new ArrayList<>();
    }

    public static ArrayList<String> loadLayers(Context context) {
        return loadFrames(context, fileDate);
    }

    public static ArrayList<String> loadStickers(Context context) {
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
