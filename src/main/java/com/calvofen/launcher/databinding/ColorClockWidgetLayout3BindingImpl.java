package com.calvofen.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AnalogClock;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public final class ColorClockWidgetLayout3BindingImpl extends ColorClockWidgetLayout3Binding {
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1;

    public ColorClockWidgetLayout3BindingImpl(View root) {
        // There are three slots: slot 1 (id 2131362214) is the ImageView, slot 2 (id 2131362211)
        // becomes clockAnalog, and slot 0, absent from sViewsWithIds, becomes clockContainer.
        this(null, root, ViewDataBinding.mapBindings(null, root, 3, null, sViewsWithIds));
    }

    private ColorClockWidgetLayout3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AnalogClock) bindings[2], (ConstraintLayout) bindings[0]);
        // The background view has no field here but is still type-checked.
        ImageView clockContainerBg = (ImageView) bindings[1];
        // Clears the container's tag after mapping; setRootTag then records this binding on the
        // root view so it can be found from that view later.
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
