/*
 * Binds a list-item layout that holds a GL preview surface and a masking image. The constructor
 * takes views by slot from mapBindings, exposes the root constraint layout and the surface view,
 * and requests one binding pass. There are no variables or observable fields, so setVariable and
 * onFieldChange reject everything and executeBindings just clears the dirty flag.
 */
package com.calvofen.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evmeria.store.view.PreviewGLSurfaceView;
import androidx.databinding.ViewDataBinding;


public final class WallpaperRecSurfaceviewItemBindingImpl extends ViewDataBinding {

    public final ConstraintLayout previewView;
    public final PreviewGLSurfaceView wallpaperIv;
    private long mDirtyFlags;

    /**
     * Two ids map to slots 1 and 2; mapBindings is given a length of 3, so slot 0 holds the root,
     * which is also exposed as previewView.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364108, 2);
        sViewsWithIds.put(2131362065, 1);
    }

    public WallpaperRecSurfaceviewItemBindingImpl(View view) {
        super(null, view, 0);
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 3, null, sViewsWithIds);

        ImageView wallpaperItemBackgroundMask = (ImageView) bindings[1];
        previewView = (ConstraintLayout) bindings[0];
        wallpaperIv = (PreviewGLSurfaceView) bindings[2];
        mDirtyFlags = -1;
        previewView.setTag(null);
        setRootTag(view);
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports true from construction until executeBindings has run, since only that method sets
     * the flag back to 0.
     */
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
