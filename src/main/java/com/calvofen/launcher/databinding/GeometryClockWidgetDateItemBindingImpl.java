/*
 * Holds the three views of the widget's date item, looked up once under the item root: a
 * background image and two text clocks. The constructor clears the root's layout tag, stores
 * itself on the root and calls invalidateAll to mark one pending rebind. No data is bound, so
 * executeBindings only clears the flag.
 */
package com.calvofen.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextClock;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvofen.launcher.R;
import androidx.databinding.ViewDataBinding;


public final class GeometryClockWidgetDateItemBindingImpl extends ViewDataBinding {
    /**
     * Slots 1 to 3 are found by id, within the 4 slots mapped. Slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView background;
    public final TextClock dateMonth;
    public final TextClock dateWeek;
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.background, 1);
        sViewsWithIds.put(R.id.date_week, 2);
        sViewsWithIds.put(R.id.date_month, 3);
    }

    public GeometryClockWidgetDateItemBindingImpl(View root) {
        super(null, root, 0);
        Object[] views4 = ViewDataBinding.mapBindings(null, root, 4, null, sViewsWithIds);
        ImageView backgroundIvIx = (ImageView) views4[1];
        // dateMonth comes from slot 3 and dateWeek from slot 2, so both must be TextClock views in
        // the layout, or construction throws ClassCastException.
        TextClock dateMonthTv = (TextClock) views4[3];
        TextClock dateWeekTv = (TextClock) views4[2];
        this.background = backgroundIvIx;
        this.dateMonth = dateMonthTv;
        this.dateWeek = dateWeekTv;
        this.mDirtyFlags = -1;
        ((ConstraintLayout) views4[0]).setTag(null);
        setRootTag(root);
        // Called last, after the root is tagged, so the requested rebind sees the finished
        // binding.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    public final void invalidateAll() {
        // The parent widget binding invalidates this item alongside itself; setting the flag
        // before requestRebind keeps the scheduled pass from missing it.
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
