package unnamed;

import androidx.core.graphics.ColorUtils;

/** Helpers of several activities (R8 joined them); only the members their callers use. */
public final class ActivityHelper2 {
    private ActivityHelper2() {
    }

    /** color1 and color2 mixed, ratio of color2: 0 gives color1, 1 gives color2. */
    public static int blendColors(int color1, float ratio, int color2) {
        return ColorUtils.blendARGB(color1, color2, ratio);
    }
}
