/*
 * Pairs a DiskCache, a key and a sequence number with a list of CacheSource objects, and on close
 * passes each source to TimeZones.closeQuietly in list order.
 */
package unnamed;

import java.io.Closeable;
import java.util.ArrayList;

public final class SourceSnapshot implements Closeable {
    public final DiskCache cache;
    public final String key;
    public final long sequence;
    public final ArrayList sources;

    public SourceSnapshot(DiskCache diskCache, String str, long j, ArrayList arrayList, long[] jArr) {
        str.getClass();
        jArr.getClass();
        this.cache = diskCache;
        this.key = str;
        this.sequence = j;
        this.sources = arrayList;
    }

    @Override
    public final void close() {
        // The list must hold only CacheSource items; anything else fails the cast in this loop.
        for (CacheSource source : (ArrayList<CacheSource>) this.sources) {
            TimeZones.closeQuietly(source);
        }
    }
}
