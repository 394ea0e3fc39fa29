/*
 * Abstract base for measuring and moving a layout manager's children along one axis. Subclasses
 * supply every measurement against the stored layout manager. The static create method builds the
 * RecyclerView library's own horizontal or vertical helper rather than a subclass of this type.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

public abstract class OrientationHelper {
    public final androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager;
    /**
     * Starts at Integer.MIN_VALUE, a value no real space size takes, so it reads as not yet
     * recorded.
     */
    public int lastTotalSpace = Integer.MIN_VALUE;
    /**
     * Scratch rectangle kept on the instance so that measurements can reuse it instead of
     * allocating a new one each time.
     */
    public final Rect tmpRect = new Rect();

    public OrientationHelper(androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * Orientation 0 and 1 pick the library's two concrete helpers. Any other value reports "invalid
     * orientation" and returns null if fail returns.
     */
    public static androidx.recyclerview.widget.OrientationHelper create(androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager, int orientation) {
        if (orientation == 0) {
            return androidx.recyclerview.widget.OrientationHelper.createHorizontalHelper(layoutManager);
        } else if (orientation == 1) {
            return androidx.recyclerview.widget.OrientationHelper.createVerticalHelper(layoutManager);
        } else {
            ConfigurationCompat.fail("invalid orientation");
            return null;
        }
    }

    public abstract int getDecoratedEnd(View view);

    public abstract int getDecoratedStart(View view);

    public abstract int getViewEnd(View view);

    public abstract int getMarginEnd(View view);

    public abstract int getEndAfterPadding();

    public abstract int getEndPadding();

    public abstract int getMode();

    public abstract int getStartAfterPadding();

    public abstract int getTotalSpace();

    public abstract int getTotalSpaceChange();

    public abstract int getLayoutEnd();

    public abstract int getMarginStart(View view);

    public abstract int getViewStart(View view);

    public abstract void offsetChildren(int amount);
}
