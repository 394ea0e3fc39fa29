package com.midelor.util;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

/**
 * Quiet closing of streams, and the path check for entries unpacked from a zip.
 */
public class IOUtil {

    /** Closes the stream if there is one; a failure to close is ignored. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static void closeSilently(Closeable closeable) {
        closeQuietly(closeable);
    }

    public static void closeInput(Closeable closeable) {
        closeQuietly(closeable);
    }

    public static void closeInputStream(Closeable closeable) {
        closeQuietly(closeable);
    }

    public static void closeOutput(Closeable closeable) {
        closeQuietly(closeable);
    }

    public static void closeOutputStream(Closeable closeable) {
        closeQuietly(closeable);
    }

    /**
     * Throws SecurityException when the entry's file would land outside targetDir (a canonical
     * path), as with an entry named "../x".
     */
    public static void checkZipEntryPath(File entryFile, String targetDir) throws IOException {
        if (!entryFile.getCanonicalPath().startsWith(targetDir + File.separator)) {
            throw new SecurityException("Zip entry outside target dir: " + entryFile);
        }
    }
}
