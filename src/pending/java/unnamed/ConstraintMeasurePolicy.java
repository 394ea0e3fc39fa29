/*
 * Enforces optional minimum width and height, in dp, on a single wrapped measurable, with NaN
 * meaning no minimum. The four intrinsic queries return the child's own intrinsic size, raised to
 * the converted minimum when it is smaller. h and a use minWidth, while d and e use minHeight.
 * Measuring raises the incoming minimum constraint only where it is 0, then measures the child
 * under the adjusted constraints.
 */
package unnamed;

import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;

public final class ConstraintMeasurePolicy extends BaseTransformer implements IntrinsicMeasurer {
    public float minWidth;
    public float minHeight;

    @Override
    public final int h(DensityDelegate density, Measurable measurable, int i) {
        int m = measurable.m(i);
        int min = 0;
        // When minWidth is NaN, min stays 0 and the child's value passes through unchanged.
        // Otherwise, a child intrinsic of 40px against a minimum that converts to 48px returns 48.
        if (!DpUtil.a(this.minWidth, Float.NaN)) {
            min = ModeArrayProvider.c(density, this.minWidth);
        }
        return m < min ? min : m;
    }

    @Override
    public final int a(DensityDelegate density, Measurable measurable, int i) {
        int p = measurable.p(i);
        int min = 0;
        if (!DpUtil.a(this.minWidth, Float.NaN)) {
            min = ModeArrayProvider.c(density, this.minWidth);
        }
        return p < min ? min : p;
    }

    @Override
    public final int d(DensityDelegate density, Measurable measurable, int i) {
        int b = measurable.b(i);
        int min = 0;
        if (!DpUtil.a(this.minHeight, Float.NaN)) {
            min = ModeArrayProvider.c(density, this.minHeight);
        }
        return b < min ? min : b;
    }

    @Override
    public final int e(DensityDelegate density, Measurable measurable, int i) {
        int n = measurable.N(i);
        int min = 0;
        if (!DpUtil.a(this.minHeight, Float.NaN)) {
            min = ModeArrayProvider.c(density, this.minHeight);
        }
        return n < min ? min : n;
    }

    @Override
    public final MeasureResult b(MeasureScope scope, Measurable measurable, long constraints) {
        int minWidthPx;
        // A nonzero minimum from the parent wins over minWidth. The converted value is capped at
        // the max width and floored at 0, so a 100px minimum with an 80px max becomes 80.
        if (!DpUtil.a(this.minWidth, Float.NaN) && ConstraintsUtil.k(constraints) == 0) {
            minWidthPx = scope.V(this.minWidth);
            int limit = ConstraintsUtil.i(constraints);
            if (minWidthPx > limit) {
                minWidthPx = limit;
            }
            if (minWidthPx < 0) {
                minWidthPx = 0;
            }
        } else {
            minWidthPx = ConstraintsUtil.k(constraints);
        }
        int maxWidth = ConstraintsUtil.i(constraints);
        int minHeightPx;
        // Height follows the same rule as width: minHeight applies only when the incoming min
        // height is 0, and it is clamped into 0 to the max height.
        if (!DpUtil.a(this.minHeight, Float.NaN) && ConstraintsUtil.j(constraints) == 0) {
            int height = scope.V(this.minHeight);
            int maxHeight = ConstraintsUtil.h(constraints);
            if (height > maxHeight) {
                height = maxHeight;
            }
            minHeightPx = height >= 0 ? height : 0;
        } else {
            minHeightPx = ConstraintsUtil.j(constraints);
        }
        // The max constraints pass through untouched, and only the two minimums may change.
        Position r = measurable.r(Assertions.b(minWidthPx, maxWidth, minHeightPx, ConstraintsUtil.h(constraints)));
        return scope.O(r.a, r.b, EmptyCollections.a, new PlaceAction(r, 7));
    }
}
