/*
 * Gives every RecyclerView item the same gap on all four sides, converting the dp value to pixels
 * each time offsets are requested.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.midelor.util.ScreenUtils;

/** Gap of dp density-independent pixels on every side of each item. */
public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int dp;

    public ItemSpacingDecoration(int dp) {
        this.dp = dp;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int px = ScreenUtils.dipToPixels(dp);
        // Neighbouring items each add their own gap, so two adjacent items end up 2 * px apart.
        outRect.set(px, px, px, px);
    }
}
