package unnamed;

import android.content.Context;

/**
 * Called by WavesBitmapCreator when the options ask for a plain background instead of the blurred
 * base layout; the caller ignores any result and fills the canvas with its middle colour right
 * after, so nothing is drawn here.
 */
public final class BackgroundHelper {
    public static void applyPlainBackground(Context context) {
    }
}
