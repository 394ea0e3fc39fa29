/*
 * Adapter data observer whose range callbacks all funnel to onChanged, which then acts by
 * observerType. Type 0 sets two flags on a ViewPager2, and any other type refreshes a
 * PathShapeBuilder.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

public final class PagerDataObserver extends DataObserver {
    public final int observerType;
    public final Object target;

    public PagerDataObserver(int observerType, Object target) {
        super();
        this.observerType = observerType;
        this.target = target;
    }

    @Override
    public final void onChanged() {
        Object obj = this.target;
        switch (this.observerType) {
            case 0:
                ViewPager2 viewPager2 = (ViewPager2) obj;
                viewPager2.e = true;
                viewPager2.l.l = true;
                return;
            default:
                ((PathShapeBuilder) obj).refresh();
                return;
        }
    }

    /**
     * Positions, counts and payload are not used; any change is handled as a full change.
     */
    @Override
    public final void onItemRangeChanged(int i, int i2, Object obj) {
        onChanged();
    }

    @Override
    public final void onItemRangeInserted(int i, int i2) {
        onChanged();
    }

    @Override
    public final void onItemRangeRemoved(int i, int i2) {
        onChanged();
    }

    @Override
    public final void onItemRangeMoved(int i, int i2) {
        onChanged();
    }
}
