/*
 * Serves three roles through shared fields whose runtime types depend on the constructor, so each
 * method works only on objects built by the matching constructor and otherwise fails with
 * ClassCastException. Built from a count, it keeps per-index reference counts behind a
 * ReentrantLock for acquire and release. Built from a cache and an entry, it is the editor that
 * newFile and commit act on. The no-argument form holds two lists and starts dirty.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

public final class DiskCacheEditor {
    public Object counts;

    public final Object lock;
    public Object written;
    public boolean dirty;

    public void commit() throws IOException {
        DiskCache.completeEdit((DiskCache) this.counts, this, false);
    }

    public File newFile() {
        File file;
        synchronized ((DiskCache) this.counts) {
            // Only the entry's current editor may get a file; any other caller gets
            // IllegalStateException.
            if (((DiskEntry) this.lock).editor == this) {
                if (!((DiskEntry) this.lock).readable) {
                    ((boolean[]) this.written)[0] = true;
                }
                File file2 = ((DiskEntry) this.lock).files[0];
                if (!((DiskCache) this.counts).directory.exists()) {
                    ((DiskCache) this.counts).directory.mkdirs();
                }
                file = file2;
            } else {
                throw new IllegalStateException();
            }
        }
        return file;
    }

    public boolean isLive() {
        boolean z;
        synchronized (this.lock) {
            z = this.dirty;
        }
        return z;
    }

    public boolean acquire(int[] iArr) {
        ReentrantLock reentrantLock = (ReentrantLock) this.lock;
        reentrantLock.lock();
        boolean z;
        try {
            z = false;
            for (int i : iArr) {
                // Returns true when any index goes from 0 to 1: counts [0, 2] with indices {0, 1}
                // become [1, 3] and return true.
                if (((long[]) this.counts)[i]++ == 0) {
                    z = true;
                    this.dirty = true;
                }
            }
        } finally {
            reentrantLock.unlock();
        }
        return z;
    }

    public boolean release(int[] iArr) {
        ReentrantLock reentrantLock = (ReentrantLock) this.lock;
        reentrantLock.lock();
        boolean z;
        try {
            z = false;
            for (int i : iArr) {
                // True when any index drops from 1 to 0.
                if (((long[]) this.counts)[i]-- == 1) {
                    z = true;
                    this.dirty = true;
                }
            }
        } finally {
            reentrantLock.unlock();
        }
        return z;
    }

    public DiskCacheEditor(int i) {
        this.lock = new ReentrantLock();
        this.counts = new long[i];
        this.written = new boolean[i];
    }

    public DiskCacheEditor() {
        this.lock = new Object();
        this.written = new ArrayList();
        this.counts = new ArrayList();
        this.dirty = true;
    }

    public DiskCacheEditor(DiskCache cache, DiskEntry entry) {
        this.counts = cache;
        this.lock = entry;
        this.written = entry.readable ? null : new boolean[cache.valueCount];
    }
}
