/*
 * Finds the four clock views under a root with ViewDataBinding.mapBindings and passes them up as
 * the parent's fields. With no variables to bind, its only state is mDirtyFlags. The constructor
 * and invalidateAll set it to 1 and request a rebind, hasPendingBindings reports it while nonzero,
 * and executeBindings clears it without changing any view.
 */
package com.calvofen.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AnalogClock;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public final class ColorClockWidgetLayout2BindingImpl extends ColorClockWidgetLayout2Binding {
    /**
     * Maps each view id to a slot in the bindings array; slot 0 has no entry here, and the
     * constructor reads that slot as clockContainer.
     */
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1;

    public ColorClockWidgetLayout2BindingImpl(View root) {
        // The array has 4 slots. For example, the view with id 2131362211 maps to slot 2, which
        // the next constructor casts to AnalogClock for clockAnalog.
        this(null, root, ViewDataBinding.mapBindings(null, root, 4, null, sViewsWithIds));
    }

    private ColorClockWidgetLayout2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AnalogClock) bindings[2], (ConstraintLayout) bindings[0], (ImageView) bindings[1], (ImageView) bindings[3]);
        clockContainer.setTag(null);
        setRootTag(root);
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362214, 1);
        sViewsWithIds.put(2131362211, 2);
        sViewsWithIds.put(2131362215, 3);
    }

    @Override
    public void invalidateAll() {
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
