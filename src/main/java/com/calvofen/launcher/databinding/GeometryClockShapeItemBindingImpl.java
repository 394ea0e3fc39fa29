/*
 * Builds the shape item binding. It maps eight slots under the item root, passes the check image
 * and the six shape images to the base constructor and stores the binding on the root. No data is
 * bound, so the only state is the pending flag, which the constructor and invalidateAll set and
 * executeBindings clears.
 */
package com.calvofen.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvofen.launcher.R;
import androidx.databinding.ViewDataBinding;


public final class GeometryClockShapeItemBindingImpl extends GeometryClockShapeItemBinding {
    /**
     * The id table covers slots 1 to 7, within the 8 slots that mapBindings allocates. The root
     * occupies slot 0 through its layout tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.shape_1, 1);
        sViewsWithIds.put(R.id.shape_2, 2);
        sViewsWithIds.put(2131363604, 3);
        sViewsWithIds.put(2131363601, 4);
        sViewsWithIds.put(2131363603, 5);
        sViewsWithIds.put(2131363605, 6);
        sViewsWithIds.put(R.id.check, 7);
    }

    public GeometryClockShapeItemBindingImpl(View _root) {
        // The mapping result feeds a second constructor, because work done before the superclass
        // call has to sit inside the this call's arguments.
        this(_root, ViewDataBinding.mapBindings(null, _root, 8, null, sViewsWithIds));
    }

    // Views are mapped once and handed to the superclass constructor.
    private GeometryClockShapeItemBindingImpl(View _root, Object[] bindings) {
        // Slot to field order: check from 7, shape1 from 1, shape11 from 4, shape2 from 2, shape22
        // from 5, shape3 from 3 and shape33 from 6.
        super(null, _root, (ImageView) bindings[7], (ImageView) bindings[1], (ImageView) bindings[4], (ImageView) bindings[2], (ImageView) bindings[5], (ImageView) bindings[3], (ImageView) bindings[6]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(_root);
        // Marks the binding pending once construction is complete, so the first scheduled pass
        // clears it.
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        // Binds nothing; the pass only resets the flag.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        // The flag is written under the lock before the rebind request.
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
