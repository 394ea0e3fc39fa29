/*
 * Layout modifier node whose measurement is delegated to a stored three-argument function, while
 * the four intrinsic size queries are forwarded to CommonUtils helpers that receive this node.
 * measure wraps the raw long constraints in Constraints before invoking measureBlock and casts the
 * result to SizedSource.
 */
package unnamed;

import kotlin.jvm.functions.Function3;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureScope;

public final class LayoutModifierImpl extends BaseTransformer implements IntrinsicMeasurer {
    /**
     * Must be set before measure runs; it receives the measure scope, the measurable and
     * Constraints, and must return a SizedSource or the cast fails.
     */
    public Function3 measureBlock;

    @Override
    public final int minIntrinsicWidth(DensityDelegate e, Measurable d0, int i) {
        return CommonUtils.minIntrinsicWidth(this, e, d0, i);
    }

    @Override
    public final SizedSource measure(MeasureScope measure, Measurable measurable, long j) {
        return (SizedSource) this.measureBlock.invoke(measure, measurable, new Constraints(j));
    }

    @Override
    public final int maxIntrinsicHeight(DensityDelegate e, Measurable d0, int i) {
        return CommonUtils.maxIntrinsicHeight(this, e, d0, i);
    }

    @Override
    public final int maxIntrinsicWidth(DensityDelegate e, Measurable d0, int i) {
        return CommonUtils.maxIntrinsicWidth(this, e, d0, i);
    }

    @Override
    public final int minIntrinsicHeight(DensityDelegate e, Measurable d0, int i) {
        return CommonUtils.minIntrinsicHeight(this, e, d0, i);
    }

    @Override
    public final String toString() {
        return "LayoutModifierImpl(measureBlock=" + this.measureBlock + ')';
    }
}
