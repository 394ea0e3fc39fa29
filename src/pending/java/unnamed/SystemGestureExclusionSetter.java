/*
 * Takes a width and a height and sets one system-gesture exclusion rectangle on the window layout,
 * running from the origin to that width and height.
 */
package unnamed;

import android.graphics.Rect;

public final class SystemGestureExclusionSetter extends SizeChangeHandler {
    @Override 
    public final void setRect(WindowLayout windowLayout, int i, int i2) {
        // The first int becomes the right edge and the second the bottom edge. For example, 1080
        // and 200 give the rectangle (0, 0, 1080, 200).
        windowLayout.setSystemGestureExclusionRects(ArrayUtilsKt.asList(new Rect[]{new Rect(0, 0, i, i2)}));
    }

    public SystemGestureExclusionSetter(int i) {
        super(i);
    }
}
