package unnamed;

import android.content.Context;

/**
 * The download store MainActivity keeps for server wallpapers and their stickers (handed to
 * Downloader.download).
 */
public final class ServerStickerStore {
    public final Context context;

    public ServerStickerStore(Context context) {
        this.context = context;
    }
}
