package unnamed;

import java.util.ArrayList;

/** The roll-photo thumbnails last built, shared by every PhotoThumbnailView; lock on the list. */
public final class ThumbnailCache {
    public static final ArrayList bitmaps = new ArrayList();

    private ThumbnailCache() {
    }
}
