/*
 * Offsets grid cells by column: the outer columns get the edge on their border side, inner sides
 * get half the spacing, so two adjacent cells add up to one full gap.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Grid gaps: edge pixels at the left and right border, spacing pixels between and above cells. */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int edge, spacing;

    public SpacingItemDecoration(int edge, int spacing) {
        this.edge = edge;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A layout that is not a grid counts as one column, so each item then gets the edge on
        // both sides.
        int spans = parent.getLayoutManager() instanceof GridLayoutManager ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        // For example, with 3 spans position 4 is column 1, an inner cell with spacing/2 on both
        // sides.
        int column = parent.getChildAdapterPosition(view) % spans;
        outRect.top = spacing;
        outRect.left = column == 0 ? edge : spacing / 2;
        outRect.right = column == spans - 1 ? edge : spacing / 2;
    }
}
