package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps of the widget grid, whose cells span one or more columns: spacing at the left and right
 * border, half of it between cells and above and below each.
 */
public final class WidgetItemDecoration extends RecyclerView.ItemDecoration {
    public final GridLayoutManager layoutManager;
    public final int spanCount;
    public final int spacing;
    public final int halfSpacing;

    public WidgetItemDecoration(GridLayoutManager layoutManager, int spanCount, int spacing, int halfSpacing) {
        this.layoutManager = layoutManager;
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.halfSpacing = halfSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        GridLayoutManager.SpanSizeLookup lookup = layoutManager.getSpanSizeLookup();
        int spanIndex = lookup.getSpanIndex(position, spanCount);
        int spanSize = lookup.getSpanSize(position);
        outRect.left = spanIndex == 0 ? spacing : halfSpacing;
        outRect.right = spanIndex + spanSize >= spanCount ? spacing : halfSpacing;
        outRect.top = halfSpacing;
        outRect.bottom = halfSpacing;
    }
}
