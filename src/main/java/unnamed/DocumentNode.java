package unnamed;

import android.net.Uri;

/** A node of a document tree: a file or folder that can be named, read and listed. */
public abstract class DocumentNode {
    public abstract boolean canRead();

    public abstract String getName();

    public abstract Uri getUri();

    public abstract boolean isDirectory();

    public abstract DocumentNode[] listFiles();
}
