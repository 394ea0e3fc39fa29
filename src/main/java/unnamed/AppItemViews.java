package unnamed;

import android.view.View;

/** Lays out an app item of a free-style template (see ItemViewUtils). */
public final class AppItemViews {
    private AppItemViews() {
    }

    public static void setup(View view, float scale, int width, int height, View.OnClickListener listener) {
        ItemViewUtils.layoutItem(view, scale, width, height, listener);
    }
}
