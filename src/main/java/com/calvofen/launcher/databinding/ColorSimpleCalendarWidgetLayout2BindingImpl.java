package com.calvofen.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public final class ColorSimpleCalendarWidgetLayout2BindingImpl extends ColorSimpleCalendarWidgetLayout2Binding {
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1;

    public ColorSimpleCalendarWidgetLayout2BindingImpl(View root) {
        // The slots run from 0 to 10; the ten listed ids fill slots 1 to 10, and slot 0 is the
        // container.
        this(null, root, ViewDataBinding.mapBindings(null, root, 11, null, sViewsWithIds));
    }

    private ColorSimpleCalendarWidgetLayout2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 4, 7 and 10 feed calendarDay, calendarDay1, calendarDay2 and calendarDay3, and
        // slots 3, 6 and 9 feed calendarWeek1 to calendarWeek3. For example, id 2131362138 maps to
        // slot 3 and becomes calendarWeek1.
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (TextClock) bindings[1], (TextView) bindings[4], (TextClock) bindings[7], (TextView) bindings[10], (TextView) bindings[3], (TextView) bindings[6], (TextView) bindings[9]);
        // The row layouts have no fields but are still type-checked.
        LinearLayout linearLayout1 = (LinearLayout) bindings[2];
        LinearLayout linearLayout2 = (LinearLayout) bindings[5];
        LinearLayout linearLayout3 = (LinearLayout) bindings[8];
        // Clears the container's tag, then setRootTag records this binding on the root view.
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
        sViewsWithIds.put(2131362123, 1);
        sViewsWithIds.put(2131362120, 2);
        sViewsWithIds.put(2131362138, 3);
        sViewsWithIds.put(2131362124, 4);
        sViewsWithIds.put(2131362121, 5);
        sViewsWithIds.put(2131362139, 6);
        sViewsWithIds.put(2131362125, 7);
        sViewsWithIds.put(2131362122, 8);
        sViewsWithIds.put(2131362140, 9);
        sViewsWithIds.put(2131362126, 10);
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
