/*
 * Supplies a new FileInputStream of the file on each call, which the caller must close. A missing
 * file is thrown as a RuntimeException that wraps the FileNotFoundException.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import kotlin.jvm.functions.Function0;

/**
 * Opens the file; each call opens a new stream.
 */
public final class FileStreamSupplier implements Function0<InputStream> {
    private final File file;

    /**
     * kind is accepted but not stored.
     */
    public FileStreamSupplier(int kind, File file) {
        this.file = file;
    }

    @Override
    public InputStream invoke() {
        try {
            return new FileInputStream(file);
        } catch (FileNotFoundException e) {
            throw new RuntimeException(e);
        }
    }
}
