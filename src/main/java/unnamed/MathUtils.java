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

    /** a * b + c * d: a scaled span plus a gap (e.g. a grid scaled into the preview, plus its gaps). */
    public static float spanWithGap(float a, float b, float c, float d) {
        return a * b + c * d;
    }

    /** (space - a * b) / divisor: where a scaled item starts when centred in space. */
    public static float centeredStart(float a, float b, float space, float divisor) {
        return (space - a * b) / divisor;
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
