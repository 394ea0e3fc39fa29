/*
 * A view whose dispatchDraw and dispatchGetDisplayList overrides do nothing, so child drawing
 * never runs through these calls.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;

public final class NoOpDisplayListView extends BaseDrawingView {
    public NoOpDisplayListView(Context context) {
        super(context);
    }

    @Override public final void dispatchDraw(Canvas canvas) {
    }

    @Override public final void dispatchGetDisplayList() {
    }
}
