/*
 * Concrete binding for the theme item layout. It maps views before calling the base constructor
 * and hands slots 1 and 2 to the base as iv and selected. It then clears the root's tag and
 * schedules one pass. There are no variables, so binding only clears the dirty flag.
 */
package com.calvofen.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.databinding.ViewDataBinding;


public final class WidgetThemesItemLayoutBindingImpl extends WidgetThemesItemLayoutBinding {

    private long mDirtyFlags;

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363550, 2);
        sViewsWithIds.put(2131362806, 1);
    }

    public WidgetThemesItemLayoutBindingImpl(View view) {
        // Java evaluates the arguments of this(...) before the call but allows no statements ahead
        // of it, so this overload computes the slot array inside the argument list.
        this(view, ViewDataBinding.mapBindings(null, view, 3, null, sViewsWithIds));
    }

    // Views are mapped first so the base binding receives them.
    private WidgetThemesItemLayoutBindingImpl(View view, Object[] bindings) {
        // Slot 1 becomes iv and slot 2 becomes selected, matching the id map above.
        super(null, view, (ImageView) bindings[1], (ImageView) bindings[2]);

        mDirtyFlags = -1;
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(view);
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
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
