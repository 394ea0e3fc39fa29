package unnamed;

import android.view.View;

/** Lays out an app item of a free-style template (see ItemViewUtils). */
public final class ItemViewHelper {
    private ItemViewHelper() {
    }

    public static void applyLayout(View view, float scale, int width, int height, View.OnClickListener listener) {
        ItemViewUtils.layoutItem(view, scale, width, height, listener);
    }
}
