package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.example.ramdomwallpapertest.utils.BitmapCreator;

import java.io.File;
import java.util.ArrayList;

/**
 * Writes a creator's layers into the folder named by AbstractBase.fileDate, then marks the creator
 * saved, tells its listener once and deletes older layer folders. A newer save started meanwhile
 * stops this one.
 */
public final class SaveGifTask implements Runnable {
    private final BitmapCreator creator;
    private final ArrayList<Bitmap> bitmaps;
    private final String folder;
    private final File cacheDir;

    public SaveGifTask(BitmapCreator creator, ArrayList<Bitmap> bitmaps, String folder, Context context, File cacheDir) {
        this.creator = creator;
        this.bitmaps = bitmaps;
        this.folder = folder;
        this.cacheDir = cacheDir;
    }

    @Override
    public void run() {
        for (int i = 0; i < bitmaps.size(); i++) {
            if (!folder.endsWith(AbstractBase.fileDate)) {
                return;
            }
            AbstractBase.saveBitmap(bitmaps.get(i), String.valueOf(i), folder);
        }
        SaveSucListener listener;
        // setSaveSucListener holds the same lock while it checks the mark.
        synchronized (creator) {
            BitmapCreator.setSaveSuc(creator);
            listener = BitmapCreator.getSaveSucListener(creator);
            BitmapCreator.clearSaveSucListener(creator);
        }
        if (listener != null) {
            listener.onSuccess();
        }
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (!file.getName().equals(AbstractBase.fileDate) && !file.getName().endsWith("_sticker")) {
                    AbstractBase.deleteFolder(file);
                }
            }
        }
    }
}
