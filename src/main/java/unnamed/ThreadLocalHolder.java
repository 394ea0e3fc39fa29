package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;

/**
 * Per-thread TypedValue kept for resource lookups.
 */
public final class ThreadLocalHolder {
    public static final ThreadLocal<TypedValue> sThreadLocal = new ThreadLocal<>();
    /** Inflated colour state lists by resources and theme, then by resource id; read and written under LOCK. */
    public static final Object LOCK = new Object();
    public static final WeakHashMap<CacheKey, SparseArray<CacheEntry>> cache = new WeakHashMap<>();

    public static void put(CacheKey key, int resId, ColorStateList value, Resources.Theme theme) {
        synchronized (LOCK) {
            SparseArray<CacheEntry> entries = cache.get(key);
            if (entries == null) {
                entries = new SparseArray<>();
                cache.put(key, entries);
            }
            entries.append(resId, new CacheEntry(value, key.resources.getConfiguration(), theme == null ? 0 : theme.hashCode()));
        }
    }
}
