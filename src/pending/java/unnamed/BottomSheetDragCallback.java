package unnamed;

import android.view.View;

import androidx.core.math.MathUtils;
import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.ref.Reference;

/**
 * Drag callback bound to a single BottomSheetBehavior. All positions and flags are read from that
 * behavior each time.
 */
public final class BottomSheetDragCallback extends ViewDragHelper.Callback {
    public final BottomSheetBehavior behavior;

    public BottomSheetDragCallback(BottomSheetBehavior bottomSheetBehavior) {
        this.behavior = bottomSheetBehavior;
    }

    @Override
    public final void onViewDragStateChanged(int state) {
        // Acts only on drag state 1, and only while the sheet is draggable. All other states are ignored.
        if (state == 1) {
            BottomSheetBehavior bottomSheetBehavior = this.behavior;
            if (bottomSheetBehavior.isDraggable()) {
                bottomSheetBehavior.setStateInternal(1);
            }
        }
    }

    @Override
    public final void onViewPositionChanged(View view, int left, int top, int dx, int dy) {
        this.behavior.dispatchOnSlide(top);
    }

    @Override
    public final void onViewReleased(View view, float xVelocity, float yVelocity) {
        // Starts at 6, BottomSheetBehavior's half-expanded state. The branches below may change it
        // to 3 (expanded), 4 (collapsed) or 5 (hidden).
        int targetState = 6;
        boolean movingUp = yVelocity < 0.0f;
        BottomSheetBehavior bottomSheetBehavior =
                this.behavior;
        // Upward release: becomes 3 when fitToContents is set or the top is at or above the
        // half-expanded offset, and otherwise stays 6.
        if (movingUp) {
            if (bottomSheetBehavior.isFitToContents()) {
                targetState = 3;
            } else {
                int top = view.getTop();
                System.currentTimeMillis();
                if (top <= bottomSheetBehavior.halfExpandedOffset) {
                    targetState = 3;
                }
            }
        } else {
            // A mostly vertical downward fling faster than the significant velocity threshold hides
            // the sheet. Otherwise the top is compared with the midpoint of getExpandedOffset() and
            // parentHeight: with 100 and 900 the midpoint is 500, so a top of 600 hides.
            if (bottomSheetBehavior.isHideable() && bottomSheetBehavior.shouldHide(view, yVelocity)) {
                if (!(Math.abs(xVelocity) < Math.abs(yVelocity)) || !(yVelocity > bottomSheetBehavior.getSignificantVelocityThreshold())) {
                    if (view.getTop() <= (bottomSheetBehavior.getExpandedOffset() + bottomSheetBehavior.parentHeight) / 2) {
                        if (bottomSheetBehavior.isFitToContents()
                                || Math.abs(view.getTop() - bottomSheetBehavior.getExpandedOffset()) < Math.abs(view.getTop() - bottomSheetBehavior.halfExpandedOffset)) {
                            targetState = 3;
                        }
                    } else {
                        targetState = 5;
                    }
                } else {
                    targetState = 5;
                }
            } else if (yVelocity == 0.0f || Math.abs(xVelocity) > Math.abs(yVelocity)) {
                int top = view.getTop();
                if (bottomSheetBehavior.isFitToContents()) {
                    if (Math.abs(top - bottomSheetBehavior.fitToContentsOffset) < Math.abs(top - bottomSheetBehavior.collapsedOffset)) {
                        targetState = 3;
                    } else {
                        targetState = 4;
                    }
                } else {
                    int halfExpandedOffset = bottomSheetBehavior.halfExpandedOffset;
                    if (top < halfExpandedOffset) {
                        // This weighs the top's distance from 0 against its distance from collapsedOffset.
                        if (top < Math.abs(top - bottomSheetBehavior.collapsedOffset)) {
                            targetState = 3;
                        }
                    } else {
                        if (Math.abs(top - halfExpandedOffset) >= Math.abs(top - bottomSheetBehavior.collapsedOffset)) {
                            targetState = 4;
                        }
                    }
                }
            } else {
                // Slow downward release without hiding: becomes 4 when fitToContents is set or the top
                // is at least as close to collapsedOffset as to halfExpandedOffset. A tie goes to 4.
                int top;
                if (bottomSheetBehavior.isFitToContents()
                        || Math.abs((top = view.getTop()) - bottomSheetBehavior.halfExpandedOffset) >= Math.abs(top - bottomSheetBehavior.collapsedOffset)) {
                    targetState = 4;
                }
            }

        }
        bottomSheetBehavior.startSettling(view, targetState, true);
    }

    @Override
    public final boolean tryCaptureView(View view, int pointerId) {
        BottomSheetBehavior bottomSheetBehavior = this.behavior;
        int state = bottomSheetBehavior.getState();
        if (state != 1 && !bottomSheetBehavior.touchingScrollingChild) {
            if (state == 3 && bottomSheetBehavior.activePointerId == pointerId) {
                Reference reference = bottomSheetBehavior.nestedScrollingChildRef;
                View scrollingChild = null;
                if (reference != null) {
                    scrollingChild = (View) reference.get();
                }
                if (scrollingChild != null && scrollingChild.canScrollVertically(-1)) {
                    return false;
                }
            }
            System.currentTimeMillis();
            Reference reference = bottomSheetBehavior.viewRef;
            if (reference != null && reference.get() == view) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int clampViewPositionHorizontal(View view, int left, int dx) {
        // Horizontal position never changes.
        return view.getLeft();
    }

    @Override
    public final int clampViewPositionVertical(View view, int top, int dy) {
        // Keeps the top within getExpandedOffset() and the drag range. For example, with 100 and
        // 900, a top of 950 becomes 900.
        return MathUtils.clamp(top, this.behavior.getExpandedOffset(), this.getViewVerticalDragRange(view));
    }

    @Override
    public final int getViewVerticalDragRange(View view) {
        BottomSheetBehavior bottomSheetBehavior = this.behavior;
        if (bottomSheetBehavior.isHideable()) {
            return bottomSheetBehavior.parentHeight;
        }
        return bottomSheetBehavior.collapsedOffset;
    }
}
