package unnamed;

/** Small float formulas shared by animations and icon measuring. */
public final class MathUtils {
    private MathUtils() {
    }

    /** (to - from) * fraction + from: the value at fraction of the way from from to to. */
    public static float interpolate(float to, float from, float fraction, float start) {
        return (to - from) * fraction + start;
    }

    /** (a - b) * slope + base. */
    public static float linearScale(float a, float b, float slope, float base) {
        return (a - b) * slope + base;
    }

    /** (a - b) * factor + offset. */
    public static float lerp(float a, float b, float factor, float offset) {
        return (a - b) * factor + offset;
    }

    /** (size - content) / divisor + origin: where content starts when centred in size. */
    public static float centeredOffset(float size, float content, float divisor, float origin) {
        return (size - content) / divisor + origin;
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
