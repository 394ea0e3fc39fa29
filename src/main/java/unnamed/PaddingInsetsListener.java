/*
 * Adds system window insets to a view's relative padding and then passes the same insets and
 * padding state to a delegate listener. Three flags choose which insets apply. Layout direction
 * decides whether a horizontal inset lands on the start side or the end side.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.internal.ViewUtils;

public final class PaddingInsetsListener implements InsetsListener {
    public final boolean applyStart;
    public final boolean applyTop;
    public final boolean applyEnd;
    public final InsetsListener delegate;

    public PaddingInsetsListener(boolean start, boolean top, boolean end, InsetsListener delegate) {
        applyStart = start;
        applyTop = top;
        applyEnd = end;
        this.delegate = delegate;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets2(View v, WindowInsetsCompat insets, ViewUtils.RelativePadding state) {
        boolean isRtl = ViewUtils.isLayoutRtl(v);
        if (applyStart) {
            // When applyStart is set, the bottom inset is added to the bottom padding; no start
            // inset is used.
            state.bottom += insets.getSystemWindowInsetBottom();
        }
        if (applyTop) {
            // In RTL the left edge is the end side, so with a left inset of 24 an RTL view gets 24
            // more end padding and an LTR view gets 24 more start padding.
            if (isRtl) {
                state.end += insets.getSystemWindowInsetLeft();
            } else {
                state.start += insets.getSystemWindowInsetLeft();
            }
        }
        if (applyEnd) {
            if (isRtl) {
                state.start += insets.getSystemWindowInsetRight();
            } else {
                state.end += insets.getSystemWindowInsetRight();
            }
        }
        ViewCompat.setPaddingRelative(v, state.start, state.top, state.end, state.bottom);
        delegate.onApplyWindowInsets2(v, insets, state);
        return insets;
    }
}
