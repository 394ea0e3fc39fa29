package unnamed;

import android.content.Context;

/**
 * The download store MainActivity keeps for server wallpapers and their stickers (handed to
 * Downloader.download). Written from its callers; the class is not in the first commit.
 */
public final class ServerStickerStore {
    public final Context context;

    public ServerStickerStore(Context context) {
        this.context = context;
    }
}
