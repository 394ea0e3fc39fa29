package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** space pixels below every item of a list, edge pixels at its left and right. */
public final class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public final int space, edge;

    public SpaceItemDecoration(int space, int edge) {
        this.space = space;
        this.edge = edge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(edge, 0, edge, space);
    }
}
