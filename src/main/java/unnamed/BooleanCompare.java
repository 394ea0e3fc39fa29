package unnamed;

import android.graphics.Path;
import android.graphics.RectF;
import android.util.Log;

import kotlin.comparisons.ComparisonsKt;

/** Comparison, transport-log and geometry helpers. */
public final class BooleanCompare {
    private BooleanCompare() {
    }

    /** Compares two values, null first. */
    public static <T extends Comparable<?>> int compareValues(T a, T b) {
        return ComparisonsKt.compareValues(a, b);
    }

    public static String toLogTag(String tag) {
        return "TransportRuntime." + tag;
    }

    public static void logError(String tag, String message, Throwable e) {
        Log.e(toLogTag(tag), message, e);
    }

    public static void logException(String tag, String message, Throwable e) {
        Log.e(toLogTag(tag), message, e);
    }

    public static void logFormatted(String tag, String format, Object arg) {
        String logTag = toLogTag(tag);
        if (Log.isLoggable(logTag, Log.DEBUG)) {
            Log.d(logTag, String.format(format, arg));
        }
    }

    /** Makes path the outline of rect with corners of the given radius. */
    public static void buildRoundRectPath(Path path, RectF rect, float radius) {
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
    }

    /** Packs two floats into one long, x in the high 32 bits (a Compose Offset or Size). */
    public static long pack(float x, float y) {
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
    }

    public static long offsetOf(float x, float y) {
        return pack(x, y);
    }

    public static long offset(float x, float y) {
        return pack(x, y);
    }
}
