package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.example.ramdomwallpapertest.utils.BitmapCreator;

import java.io.File;
import java.util.ArrayList;

/**
 * Writes a creator's sticker layers into the folder named by AbstractBase.STICKER_TAG: the
 * listener is told whether or not a newer save overtook this one; only a finished save marks the
 * creator and deletes older sticker folders.
 */
public final class SaveStickerTask implements Runnable {
    private final BitmapCreator creator;
    private final ArrayList<Bitmap> bitmaps;
    private final String folder;
    private final File cacheDir;

    public SaveStickerTask(BitmapCreator creator, ArrayList<Bitmap> bitmaps, String folder, Context context, File cacheDir) {
        this.creator = creator;
        this.bitmaps = bitmaps;
        this.folder = folder;
        this.cacheDir = cacheDir;
    }

    @Override
    public void run() {
        boolean aborted = false;
        for (int i = 0; i < bitmaps.size(); i++) {
            if (!folder.contains(AbstractBase.STICKER_TAG)) {
                aborted = true;
                break;
            }
            AbstractBase.saveBitmap(bitmaps.get(i), String.valueOf(i), folder);
        }
        SaveStickerSucListener listener;
        // setSaveStickerSucListener holds the same lock while it checks the mark.
        synchronized (creator) {
            if (!aborted) {
                BitmapCreator.setSaveStickerSuc(creator);
            }
            listener = BitmapCreator.getSaveStickerSucListener(creator);
            BitmapCreator.clearSaveStickerSucListener(creator);
        }
        if (listener != null) {
            listener.onSuccess();
        }
        if (aborted) {
            AbstractBase.deleteFolder(new File(folder));
            return;
        }
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (!file.getName().equals(AbstractBase.STICKER_TAG) && file.getName().endsWith("_sticker")) {
                    AbstractBase.deleteFolder(file);
                }
            }
        }
    }
}
