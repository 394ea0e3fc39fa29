package unnamed;

import android.util.TypedValue;

/**
 * Per-thread TypedValue kept for resource lookups.
 */
public final class ThreadLocalHolder {
    public static final ThreadLocal<TypedValue> sThreadLocal = new ThreadLocal<>();
}
