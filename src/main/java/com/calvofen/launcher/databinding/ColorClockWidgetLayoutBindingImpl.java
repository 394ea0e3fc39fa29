package com.calvofen.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AnalogClock;
import android.widget.ImageView;
import android.widget.TextClock;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public final class ColorClockWidgetLayoutBindingImpl extends ColorClockWidgetLayoutBinding {
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1;

    public ColorClockWidgetLayoutBindingImpl(View root) {
        // There are five slots, and the listed ids fill slots 1 to 4. So 2131362217 lands in slot
        // 2 and becomes clockHour, 2131362219 in slot 3 becomes clockMinute, and the unlisted slot
        // 0 becomes clockContainer.
        this(null, root, ViewDataBinding.mapBindings(null, root, 5, null, sViewsWithIds));
    }

    private ColorClockWidgetLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AnalogClock) bindings[4], (ConstraintLayout) bindings[0], (ImageView) bindings[1], (TextClock) bindings[2], (TextClock) bindings[3]);
        // Clears the container's tag once mapping is done, then records this binding on the root
        // view.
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
        sViewsWithIds.put(2131362217, 2);
        sViewsWithIds.put(2131362219, 3);
        sViewsWithIds.put(2131362211, 4);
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
