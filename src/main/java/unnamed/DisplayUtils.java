/*
 * Converts density-independent pixels to pixels for the given display metrics, dropping any
 * fraction.
 */
package unnamed;

import android.util.DisplayMetrics;
import android.util.TypedValue;

public final class DisplayUtils {
    public static int dpToPx(float dp, DisplayMetrics metrics) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }
}
