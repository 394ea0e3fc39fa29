/*
 * Layout modifier that measures its child unchanged, then enlarges the reported width and height
 * to a minimum size read from a composition-local key. Intrinsic measurements go to shared helpers
 * that receive this modifier.
 */
package unnamed;

import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureScope;

public final class SizedModifier extends BaseTransformer implements CompositionLocalConsumer, LayoutModifier {
    @Override
    public final SizedSource measure(MeasureScope measureScope, Measurable measurable, long constraints) {
        float size = ((Dp) ArrayUtilsKt.resolve(this, SizeKey.KEY)).value;
        // A negative size is clamped to 0, which turns the minimum off; NaN passes through and
        // also disables it.
        if (size < 0.0f) {
            size = 0.0f;
        }
        // The minimum is applied after measuring, not by tightening the constraints, so the
        // reported size can exceed what the child was measured with.
        Position position = measurable.measure(constraints);
        // The minimum size only applies while attached and when it is a positive number.
        boolean enforceMinSize = this.isAttached && !Float.isNaN(size) && Float.compare(size, 0.0f) > 0;
        int minSize = 0;
        if (!Float.isNaN(size)) {
            // Example: 48 dp at density 2 rounds to 96 px, so a 40x120 child is reported as
            // 96x120.
            minSize = measureScope.roundToPx(size);
        }
        int width = position.width;
        if (enforceMinSize) {
            width = Math.max(width, minSize);
        }
        int height = position.height;
        if (enforceMinSize) {
            height = Math.max(height, minSize);
        }
        return measureScope.layout(width, height, Alignments.EMPTY, new PlacementBlock(width, position, height));
    }

    @Override
    public final int maxIntrinsicHeight(DensityDelegate densityDelegate, Measurable measurable, int i) {
        return CommonUtils.maxIntrinsicHeight(this, densityDelegate, measurable, i);
    }

    @Override
    public final int maxIntrinsicWidth(DensityDelegate densityDelegate, Measurable measurable, int i) {
        return CommonUtils.maxIntrinsicWidth(this, densityDelegate, measurable, i);
    }

    @Override
    public final int minIntrinsicHeight(DensityDelegate densityDelegate, Measurable measurable, int i) {
        return CommonUtils.minIntrinsicHeight(this, densityDelegate, measurable, i);
    }

    @Override
    public final int minIntrinsicWidth(DensityDelegate densityDelegate, Measurable measurable, int i) {
        return CommonUtils.minIntrinsicWidth(this, densityDelegate, measurable, i);
    }
}
