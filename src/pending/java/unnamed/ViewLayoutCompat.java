/*
 * Lays out child views through ViewBounds while that call works, and turns it off for every
 * instance once it throws NoSuchMethodError.
 */
package unnamed;

import android.view.View;

public class ViewLayoutCompat extends ThreadPool {
    public static boolean useNativeLayout = true;

    public ViewLayoutCompat(int size) {
        super(size);
    }

    @Override
    public void layoutChild(View view, int left, int top, int right, int bottom) {
        // Once turned off, layoutChild does nothing.
        if (useNativeLayout) {
            try {
                ViewBounds.set(view,left,top,right,bottom);
            } catch (NoSuchMethodError e) {
                // not available on this device, stop trying
                useNativeLayout = false;
            }
        }
    }
}
