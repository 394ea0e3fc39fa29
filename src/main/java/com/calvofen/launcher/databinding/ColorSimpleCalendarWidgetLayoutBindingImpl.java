package com.calvofen.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextClock;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public final class ColorSimpleCalendarWidgetLayoutBindingImpl extends ColorSimpleCalendarWidgetLayoutBinding {
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1;

    public ColorSimpleCalendarWidgetLayoutBindingImpl(View root) {
        // There are four slots: slot 0 is the container, and the three listed ids fill slots 1 to
        // 3.
        this(null, root, ViewDataBinding.mapBindings(null, root, 4, null, sViewsWithIds));
    }

    private ColorSimpleCalendarWidgetLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (id 2131362123) becomes calendarDay, slot 3 (id 2131362127) the ImageView
        // calendarDayDecorator, and slot 1 (id 2131362137) calendarWeek. The same id, 2131362123,
        // feeds calendarDay in the other two calendar bindings.
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (TextClock) bindings[2], (ImageView) bindings[3], (TextClock) bindings[1]);
        calendarContainer.setTag(null);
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
        sViewsWithIds.put(2131362137, 1);
        sViewsWithIds.put(2131362123, 2);
        sViewsWithIds.put(2131362127, 3);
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
