/*
 * Grid item view that supplies BaseGridItemView with its layout and default-margin resource ids.
 * When the parent leaves the height unconstrained, it keeps the measured height at least the size
 * carried in the height spec.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class ThemeItemView extends BaseGridItemView {
    public ThemeItemView(final Context context) {
        super(context);
    }

    @Override
    public final int getItemLayoutResId() {
        return 2131558909;
    }

    @Override
    public final int getItemDefaultMarginResId() {
        return 2131166822;
    }

    @Override
    public final void onMeasure(final int n, final int n2) {
        super.onMeasure(n, n2);
        // Mode 0 is MeasureSpec.UNSPECIFIED; the measured width and its state flags pass through
        // unchanged.
        if (View.MeasureSpec.getMode(n2) == 0) {
            this.setMeasuredDimension(this.getMeasuredWidthAndState(), Math.max(this.getMeasuredHeight(), View.MeasureSpec.getSize(n2)));
        }
    }
}
