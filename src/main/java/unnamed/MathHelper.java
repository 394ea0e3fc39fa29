package unnamed;

/** Linear float steps: (a - b) * t + base. */
public final class MathHelper {
    /** base + (value - from) * scale: e.g. a width scale of 1 to 2 spread over 1 to 3. */
    public static float remap(float value, float from, float scale, float base) {
        return (value - from) * scale + base;
    }

    /** from + (to - from) * t, with the start passed again as base. */
    public static float interpolate(float to, float from, float t, float base) {
        return (to - from) * t + base;
    }
}
