package unnamed;

/** Small float formulas of the icon normalizer and the folder previews. */
public final class MathUtils {
    /** (a - b) * slope + base, e.g. the icon scale that grows as the hull fills less of its box. */
    public static float linearScale(float a, float b, float slope, float base) {
        return (a - b) * slope + base;
    }

    /** from + (to - from) * t, written with the start given twice as the callers pass it. */
    public static float interpolate(float to, float from, float t, float base) {
        return (to - from) * t + base;
    }

    /** origin + (size - content) / divisor: the start that centres content in size. */
    public static float centeredOffset(float size, float content, float divisor, float origin) {
        return (size - content) / divisor + origin;
    }
}
