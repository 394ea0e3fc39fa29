package unnamed;

import com.calvofen.launcher.FolderInfo;

/**
 * Folder helpers.
 */
public final class FolderUtil {

    /** An item's parent is a folder when there is one. */
    public static boolean isInFolder(FolderInfo parent) {
        return parent != null;
    }
}
