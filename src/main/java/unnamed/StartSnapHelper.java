/*
 * Replaces LinearSnapHelper's centre alignment with start alignment. findSnapView picks the
 * attached child whose start is nearest the padded start edge, and calculateDistanceToFinalSnap
 * returns the horizontal scroll that moves that child onto the edge.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps a horizontal list so that the item nearest the start edge lines up with that edge.
 */
public final class StartSnapHelper extends LinearSnapHelper {

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        OrientationHelper helper = OrientationHelper.createHorizontalHelper(layoutManager);
        // Positive when the item starts past the edge, negative when it is partly scrolled off;
        // for example, start 120 with padding 16 gives 104. The y distance is always 0.
        return new int[]{helper.getDecoratedStart(targetView) - helper.getStartAfterPadding(), 0};
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        OrientationHelper helper = OrientationHelper.createHorizontalHelper(layoutManager);
        View closest = null;
        // With no children the loop never runs and null is returned, so there is nothing to snap.
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            int distance = Math.abs(helper.getDecoratedStart(child) - helper.getStartAfterPadding());
            // Strict less-than keeps the earlier child on a tie.
            if (distance < best) {
                best = distance;
                closest = child;
            }
        }
        return closest;
    }
}
