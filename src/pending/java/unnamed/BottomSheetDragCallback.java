package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.ref.Reference;

/**
 * Drag callback bound to a single BottomSheetBehavior. All positions and flags are read from that
 * behavior each time.
 */
public final class BottomSheetDragCallback extends du4 {
    public final BottomSheetBehavior behavior;

    public BottomSheetDragCallback(BottomSheetBehavior bottomSheetBehavior) {
        this.behavior = bottomSheetBehavior;
    }

    @Override
    public final void A(int state) {
        // Acts only on drag state 1, and only while K is set. All other states are ignored.
        if (state == 1) {
            BottomSheetBehavior bottomSheetBehavior = this.behavior;
            if (bottomSheetBehavior.K) {
                bottomSheetBehavior.M(1);
            }
        }
    }

    @Override
    public final void B(View view, int left, int top) {
        this.behavior.A(top);
    }

    @Override
    public final void C(View view, float xVelocity, float yVelocity) {
        // Starts at 6, BottomSheetBehavior's half-expanded state. The branches below may change it
        // to 3 (expanded), 4 (collapsed) or 5 (hidden).
        int targetState = 6;
        boolean movingUp = yVelocity < 0.0f;
        BottomSheetBehavior bottomSheetBehavior =
                this.behavior;
        // Upward release: becomes 3 when b is set or the top is at or above E, and otherwise stays
        // 6.
        if (movingUp) {
            if (bottomSheetBehavior.b) {
                targetState = 3;
            } else {
                int top = view.getTop();
                System.currentTimeMillis();
                if (top <= bottomSheetBehavior.E) {
                    targetState = 3;
                }
            }
        } else {
            // A mostly vertical downward fling faster than d hides the sheet. Otherwise the top is
            // compared with the midpoint of E() and T: with E()=100 and T=900 the midpoint is 500,
            // so a top of 600 hides.
            if (bottomSheetBehavior.I && bottomSheetBehavior.N(view, yVelocity)) {
                if (!(Math.abs(xVelocity) < Math.abs(yVelocity)) || !(yVelocity > bottomSheetBehavior.d)) {
                    if (view.getTop() <= (bottomSheetBehavior.E() + bottomSheetBehavior.T) / 2) {
                        if (bottomSheetBehavior.b
                                || Math.abs(view.getTop() - bottomSheetBehavior.E()) < Math.abs(view.getTop() - bottomSheetBehavior.E)) {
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
                if (bottomSheetBehavior.b) {
                    if (Math.abs(top - bottomSheetBehavior.D) < Math.abs(top - bottomSheetBehavior.G)) {
                        targetState = 3;
                    } else {
                        targetState = 4;
                    }
                } else {
                    int halfExpandedOffset = bottomSheetBehavior.E;
                    if (top < halfExpandedOffset) {
                        // This weighs the top's distance from 0 against its distance from G.
                        if (top < Math.abs(top - bottomSheetBehavior.G)) {
                            targetState = 3;
                        }
                    } else {
                        if (Math.abs(top - halfExpandedOffset) >= Math.abs(top - bottomSheetBehavior.G)) {
                            targetState = 4;
                        }
                    }
                }
            } else {
                // Slow downward release without hiding: becomes 4 when b is set or the top is at
                // least as close to G as to E. A tie goes to 4.
                int top;
                if (bottomSheetBehavior.b
                        || Math.abs((top = view.getTop()) - bottomSheetBehavior.E) >= Math.abs(top - bottomSheetBehavior.G)) {
                    targetState = 4;
                }
            }

        }
        bottomSheetBehavior.O(view, targetState, true);
    }

    @Override
    public final boolean H(View view, int pointerId) {
        BottomSheetBehavior bottomSheetBehavior = this.behavior;
        int state = bottomSheetBehavior.L;
        if (state != 1 && !bottomSheetBehavior.c0) {
            if (state == 3 && bottomSheetBehavior.a0 == pointerId) {
                Reference reference = bottomSheetBehavior.W;
                View scrollingChild = null;
                if (reference != null) {
                    scrollingChild = (View) reference.get();
                }
                if (scrollingChild != null && scrollingChild.canScrollVertically(-1)) {
                    return false;
                }
            }
            System.currentTimeMillis();
            Reference reference = bottomSheetBehavior.U;
            if (reference != null && reference.get() == view) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int g(View view, int left) {
        // Horizontal position never changes.
        return view.getLeft();
    }

    @Override
    public final int h(View view, int top) {
        // Keeps the top within E() and t(). For example, with E()=100 and t()=900, a top of 950
        // becomes 900.
        return ClampUtils.clamp(top, this.behavior.E(), this.t());
    }

    @Override
    public final int t() {
        BottomSheetBehavior bottomSheetBehavior = this.behavior;
        if (bottomSheetBehavior.I) {
            return bottomSheetBehavior.T;
        }
        return bottomSheetBehavior.G;
    }
}
