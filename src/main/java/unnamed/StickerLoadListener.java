package unnamed;

import android.util.Log;

public final class StickerLoadListener implements zf4 {
    public final String filePath;

    public StickerLoadListener(String str) {
        this.filePath = str;
    }

    @Override
    public final void a(Object obj, fh5 target) {
    }

    @Override
    public final void b(l32 error, fh5 target) {
        Log.e("StickerAdapter", "Failed to load server sticker from file: ".concat(this.filePath), error);
    }
}
