/*
 * Holds the four views of the widget's clock item, looked up once under the item root: a
 * background view, a text clock, and an alert image and text. The constructor clears the root's
 * layout tag, registers on the root and calls invalidateAll, which sets the pending flag and
 * requests a rebind. executeBindings only clears that flag.
 */
package com.calvofen.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvofen.launcher.R;
import androidx.databinding.ViewDataBinding;


public final class GeometryClockWidgetClockItemBindingImpl extends ViewDataBinding {
    /**
     * Slots 1 to 4 are found by id, below the 5 passed to mapBindings. Slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView alertClock;
    public final ImageView alertClockIv;
    public final View background;
    public final TextClock textClock;
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.background, 1);
        sViewsWithIds.put(2131363822, 2);
        sViewsWithIds.put(R.id.alert_clock_iv, 3);
        sViewsWithIds.put(R.id.alert_clock, 4);
    }

    public GeometryClockWidgetClockItemBindingImpl(View root) {
        super(null, root, 0);
        // A view missing from the item layout leaves its slot null, and the field cast from that
        // slot is null too.
        Object[] views5 = ViewDataBinding.mapBindings(null, root, 5, null, sViewsWithIds);
        TextView alertTimeTv = (TextView) views5[4];
        ImageView alertTimeIv = (ImageView) views5[3];
        View widgetClockBackgroundView = (View) views5[1];
        // The cast fails at construction if the layout does not put a TextClock at slot 2.
        TextClock widgetClock = (TextClock) views5[2];
        this.alertClock = alertTimeTv;
        this.alertClockIv = alertTimeIv;
        this.background = widgetClockBackgroundView;
        this.textClock = widgetClock;
        this.mDirtyFlags = -1;
        ((ConstraintLayout) views5[0]).setTag(null);
        setRootTag(root);
        // invalidateAll runs after the fields are set and the root is tagged, so the rebind it
        // requests finds the binding complete.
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
            // Zero means nothing is pending; every other value means a rebind is due.
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    /**
     * The parent widget binding calls this from its own constructor and invalidateAll, so marking
     * the parent also marks and schedules this item.
     */
    public final void invalidateAll() {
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
