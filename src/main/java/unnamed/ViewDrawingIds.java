/*
 * Returns the platform's unique drawing ID for a view; needs API 29.
 */
package unnamed;

import android.view.View;

public abstract class ViewDrawingIds {
    public static final long getDrawingId(View view) {
        return view.getUniqueDrawingId();
    }
}
