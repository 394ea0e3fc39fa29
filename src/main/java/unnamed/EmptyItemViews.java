package unnamed;

import android.view.View;

/** Lays out the placeholder of an empty free-style slot (see ModeArrayProvider.setupEmptySlot). */
public final class EmptyItemViews {
    private EmptyItemViews() {
    }

    public static void setup(int width, int height, View view, View.OnClickListener listener, int position) {
        ModeArrayProvider.setupEmptySlot(width, height, view, listener, position);
    }
}
