package unnamed;

import android.view.View;

import java.util.WeakHashMap;

public final class PaddingInsetsListener implements InsetsListener {
    public final boolean applyStart;
    public final boolean applyTop;
    public final boolean applyEnd;
    public final WallpaperRepository delegate;

    public PaddingInsetsListener(boolean start, boolean top, boolean end, WallpaperRepository delegate) {
        applyStart = start;
        applyTop = top;
        applyEnd = end;
        this.delegate = delegate;
    }

    @Override
    public final WindowInsetsSnapshot onApplyWindowInsets2(View v, WindowInsetsSnapshot insets, PaddingState state) {
        // In right-to-left layouts the left inset goes to end padding and the right inset to start
        // padding.
        boolean isRtl = LayoutUtils.isLayoutRtl(v);
        if (applyStart) {
            // Insets are added to the padding already held in state, not assigned over it.
            state.bottom += insets.getBottomInset();
        }
        if (applyTop) {
            if (isRtl) {
                state.end += insets.getLeftInset();
            } else {
                state.start += insets.getLeftInset();
            }
        }
        if (applyEnd) {
            if (isRtl) {
                state.start += insets.getRightInset();
            } else {
                state.end += insets.getRightInset();
            }
        }
        WeakHashMap viewCache = ViewCompatCache.viewCache;
        // Relative padding keeps start and end tied to layout direction; the delegate runs after
        // padding is set, and the same insets are returned.
        v.setPaddingRelative(state.start, state.top, state.end, state.bottom);
        delegate.onApplyWindowInsets2(v, insets, state);
        return insets;
    }
}
