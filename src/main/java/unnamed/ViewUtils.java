package unnamed;

import android.view.View;

/** Lays out an app item of a free-style template (see ItemViewUtils). */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static void configure(View view, float scale, int width, int height, View.OnClickListener listener) {
        ItemViewUtils.layoutItem(view, scale, width, height, listener);
    }

    public static void placeView(View view, float scale, int width, int height, View.OnClickListener listener) {
        ItemViewUtils.layoutItem(view, scale, width, height, listener);
    }

    /** Sets the view's bounds directly (as a layout pass would). */
    public static void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        view.setLeftTopRightBottom(left, top, right, bottom);
    }
}
