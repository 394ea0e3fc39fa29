package unnamed;

import android.graphics.Path;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/** Range helpers (kotlin.ranges) and the smooth-corner path piece of rounded views. */
public final class RangeHelpers {
    private RangeHelpers() {
    }

    public static float clamp(float value, float min, float max) {
        return RangesKt.coerceIn(value, min, max);
    }

    public static int clamp(int value, int min, int max) {
        return RangesKt.coerceIn(value, min, max);
    }

    public static long clamp(long value, long min, long max) {
        return RangesKt.coerceIn(value, min, max);
    }

    /** from until to, as Kotlin's until. */
    public static IntRange range(int from, int to) {
        return RangesKt.until(from, to);
    }

    /**
     * One smoothed corner: a cubic from the edge to the arc, the circular arc (radius corner.x,
     * sweep corner.y degrees, centred on angle) around (centerX, centerY), and a cubic back to the
     * next edge.
     */
    public static void appendSmoothCorner(Path path, Vector2f corner, float centerX, float centerY, float angle,
            float c1x, float c1y, float c2x, float c2y, float arcStartX, float arcStartY,
            float c3x, float c3y, float c4x, float c4y, float endX, float endY) {
        path.cubicTo(c1x, c1y, c2x, c2y, arcStartX, arcStartY);
        float radius = corner.x;
        float sweep = corner.y;
        if (sweep > 0f) {
            path.arcTo(centerX - radius, centerY - radius, centerX + radius, centerY + radius, angle - sweep / 2f, sweep, false);
        }
        path.cubicTo(c3x, c3y, c4x, c4y, endX, endY);
    }
}
