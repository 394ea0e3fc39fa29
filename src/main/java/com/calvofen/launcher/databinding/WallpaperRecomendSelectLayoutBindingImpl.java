/*
 * Binds a wallpaper-choice layout with four rows, each holding a linear layout, a GL preview
 * surface and a radio button, plus a title, a recycler view and a bottom text. Only the four
 * preview surfaces are kept as fields; the other views are cast only inside the constructor. Like
 * the sibling bindings, it has no variables, so the single scheduled pass just clears the dirty
 * flag.
 */
package com.calvofen.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evmeria.store.view.PreviewGLSurfaceView;
import androidx.databinding.ViewDataBinding;


public final class WallpaperRecomendSelectLayoutBindingImpl extends ViewDataBinding {

    public final PreviewGLSurfaceView wallpaperIv1;
    public final PreviewGLSurfaceView wallpaperIv2;
    public final PreviewGLSurfaceView wallpaperIv3;
    public final PreviewGLSurfaceView wallpaperIv4;
    private long mDirtyFlags;

    /**
     * Fifteen ids fill slots 1 to 15, and each row's views sit in three consecutive slots: row 1
     * uses 2, 3 and 4 for layout, surface and radio button, and row 2 uses 5, 6 and 7.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364096, 2);
        sViewsWithIds.put(2131364109, 3);
        sViewsWithIds.put(2131364122, 4);
        sViewsWithIds.put(2131364097, 5);
        sViewsWithIds.put(2131364110, 6);
        sViewsWithIds.put(2131364123, 7);
        sViewsWithIds.put(2131364098, 8);
        sViewsWithIds.put(2131364111, 9);
        sViewsWithIds.put(2131364124, 10);
        sViewsWithIds.put(2131364099, 11);
        sViewsWithIds.put(2131364112, 12);
        sViewsWithIds.put(2131364125, 13);
        sViewsWithIds.put(2131363244, 14);
        sViewsWithIds.put(2131364128, 15);
        sViewsWithIds.put(2131362172, 1);
    }

    public WallpaperRecomendSelectLayoutBindingImpl(View view) {
        super(null, view, 0);
        // The length of 16 must exceed the largest slot index, 15, with the root in slot 0.
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 16, null, sViewsWithIds);

        TextView wallpaperTitle = (TextView) bindings[1];
        ConstraintLayout selectedWallpaperLayout = (ConstraintLayout) bindings[0];
        RecyclerView recyclerView = (RecyclerView) bindings[14];
        LinearLayout wallpaperLayout1 = (LinearLayout) bindings[2];
        LinearLayout wallpaperLayout2 = (LinearLayout) bindings[5];
        LinearLayout wallpaperLayout3 = (LinearLayout) bindings[8];
        LinearLayout wallpaperLayout4 = (LinearLayout) bindings[11];
        // The surfaces come from slots 3, 6, 9 and 12, the middle view of each row's three-slot
        // group.
        wallpaperIv1 = (PreviewGLSurfaceView) bindings[3];
        wallpaperIv2 = (PreviewGLSurfaceView) bindings[6];
        wallpaperIv3 = (PreviewGLSurfaceView) bindings[9];
        wallpaperIv4 = (PreviewGLSurfaceView) bindings[12];
        RadioButton wallpaperRadio1 = (RadioButton) bindings[4];
        RadioButton wallpaperRadio2 = (RadioButton) bindings[7];
        RadioButton wallpaperRadio3 = (RadioButton) bindings[10];
        RadioButton wallpaperRadio4 = (RadioButton) bindings[13];
        TextView bottomText = (TextView) bindings[15];
        // The flag that matters is the one set to 1 under the lock; hasPendingBindings sees it,
        // and a pass stays pending until executeBindings resets it to 0.
        mDirtyFlags = -1;
        selectedWallpaperLayout.setTag(null);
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
