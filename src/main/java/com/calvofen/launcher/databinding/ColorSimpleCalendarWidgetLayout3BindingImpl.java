package com.calvofen.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public final class ColorSimpleCalendarWidgetLayout3BindingImpl extends ColorSimpleCalendarWidgetLayout3Binding {
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1;

    public ColorSimpleCalendarWidgetLayout3BindingImpl(View root) {
        // There are three slots: slot 0 is the container, and the two listed ids fill slots 1 and
        // 2.
        this(null, root, ViewDataBinding.mapBindings(null, root, 3, null, sViewsWithIds));
    }

    private ColorSimpleCalendarWidgetLayout3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed out of order: slot 2 (id 2131362123) becomes the TextClock
        // calendarDay, and slot 1 (id 2131362137) becomes the TextView calendarWeek.
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (TextClock) bindings[2], (TextView) bindings[1]);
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
