package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Lays out an app item of a free-style template: the horizontal scale (the callers set the
 * vertical one), the item size and the click listener.
 */
public final class ItemViewUtils {
    private ItemViewUtils() {
    }

    public static void layoutItem(View view, float scale, int width, int height, View.OnClickListener listener) {
        view.setScaleX(scale);
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        view.setOnClickListener(listener);
    }

    public static void applyItemParams(View view, float scale, int width, int height, View.OnClickListener listener) {
        layoutItem(view, scale, width, height, listener);
    }

    public static void setupItemView(View view, float scale, int width, int height, View.OnClickListener listener) {
        layoutItem(view, scale, width, height, listener);
    }
}
