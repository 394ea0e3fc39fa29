package com.calvofen.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public final class CustomTextClockLayoutBindingImpl extends CustomTextClockLayoutBinding {
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1;

    public CustomTextClockLayoutBindingImpl(View root) {
        this(null, root, ViewDataBinding.mapBindings(null, root, 2, null, sViewsWithIds));
    }

    private CustomTextClockLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Registers 0 observed fields; the argument order matches the parent's constructor, not
        // ViewDataBinding's.
        super(root, 0, bindingComponent);
        // The image view has no field but is still type-checked.
        ImageView imageView = (ImageView) bindings[1];
        // The container lives only in this local; its tag is cleared and this binding is recorded
        // on the root view.
        ConstraintLayout clockContainer = (ConstraintLayout) bindings[0];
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
        sViewsWithIds.put(2131363829, 1);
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
