/*
 * Wraps an inflated layout as a data-binding object with no variables. The constructor maps views
 * into a slot array, keeps two text views and a recycler view as public fields, and schedules one
 * binding pass. A dirty-flag word, guarded by the object's lock, records whether that pass is
 * still pending. executeBindings only clears it, because there is nothing to bind.
 */
package com.calvofen.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.ViewDataBinding;


public final class ThemeSelectLayoutBindingImpl extends ViewDataBinding {

    public final TextView themeSelectGoto;
    public final TextView selectTheme;
    public final RecyclerView selectRv;
    private long mDirtyFlags;

    /**
     * Maps view ids to slot indexes in the array returned by mapBindings; slot 0 is left for the
     * root, so the four ids fill slots 1 to 4.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362632, 2);
        sViewsWithIds.put(2131363546, 1);
        sViewsWithIds.put(2131363884, 4);
        sViewsWithIds.put(2131363543, 3);
    }

    public ThemeSelectLayoutBindingImpl(View view) {
        super(null, view, 0);
        // The count of 5 is the array length: the root plus the four mapped views.
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 5, null, sViewsWithIds);

        Guideline themeSelectStartLine = (Guideline) bindings[2];
        selectRv = (RecyclerView) bindings[3];
        selectTheme = (TextView) bindings[1];
        themeSelectGoto = (TextView) bindings[4];
        mDirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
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
