/*
 * Holds the views of the geometry clock editing screen, looked up once from the inflated
 * hierarchy. The constructor maps 22 slots, keeps eleven of them as public final fields, clears
 * the root's layout tag and registers the binding on the root. Nothing is bound from variables.
 * The dirty flag only tracks a pending rebind: construction and invalidateAll set it, and
 * executeBindings clears it.
 */
package com.calvofen.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.launcher.R;
import com.calvofen.launcher.widget.custom.GeometryClockView;
import androidx.databinding.ViewDataBinding;


public final class GeometryClockActivityLayoutBindingImpl extends ViewDataBinding {
    /**
     * Every slot from 1 to 21 is listed here, so all views except the root at slot 0 are found by
     * id. Slot numbers must stay below 22, the array size given to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView check1;
    public final ImageView check2;
    public final RecyclerView colorRv;
    public final ImageView coverIv;
    public final GeometryClockView geometryClockView;
    /**
     * Declared as a plain View, so whatever view class sits at slot 1 casts without error.
     */
    public final View loading;
    public final FrameLayout previewContainer;
    public final ImageView save;
    public final RecyclerView shapeRv;
    public final RelativeLayout typeContainer1;
    public final RelativeLayout typeContainer2;
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(2131362964, 1);
        sViewsWithIds.put(2131363244, 2);
        sViewsWithIds.put(2131362604, 3);
        sViewsWithIds.put(R.id.toolbar_container, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.save, 6);
        sViewsWithIds.put(2131364070, 7);
        sViewsWithIds.put(2131363548, 8);
        sViewsWithIds.put(2131364024, 9);
        sViewsWithIds.put(2131362938, 10);
        sViewsWithIds.put(2131362180, 11);
        sViewsWithIds.put(2131364025, 12);
        sViewsWithIds.put(2131364026, 13);
        sViewsWithIds.put(2131362939, 14);
        sViewsWithIds.put(2131362181, 15);
        sViewsWithIds.put(2131364027, 16);
        sViewsWithIds.put(2131363544, 17);
        sViewsWithIds.put(2131363655, 18);
        sViewsWithIds.put(2131363538, 19);
        sViewsWithIds.put(2131362259, 20);
        sViewsWithIds.put(2131362308, 21);
    }

    public GeometryClockActivityLayoutBindingImpl(View root) {
        super(null, root, 0);
        // Returns 22 slots indexed by binding number. An id that is missing from the hierarchy
        // leaves its slot null, and the field cast from that slot is null too.
        Object[] views5 = ViewDataBinding.mapBindings(null, root, 22, null, sViewsWithIds);
        ImageView check1Iv = (ImageView) views5[11];
        ImageView check2Iv = (ImageView) views5[15];
        RecyclerView colorRv2 = (RecyclerView) views5[20];
        ImageView coverIvIx = (ImageView) views5[21];
        // The layout must place a GeometryClockView at slot 3; any other class throws
        // ClassCastException here.
        GeometryClockView clockView = (GeometryClockView) views5[3];
        ImageView colorItemIv1 = (ImageView) views5[10];
        ImageView colorItemIv2 = (ImageView) views5[14];
        View loadingView = (View) views5[1];
        FrameLayout previewContainerFl = (FrameLayout) views5[2];
        ImageView saveIv = (ImageView) views5[6];
        TextView itemText2Tv = (TextView) views5[19];
        TextView itemBackTv = (TextView) views5[17];
        TextView itemText1Tv = (TextView) views5[8];
        RecyclerView shapeRvRv = (RecyclerView) views5[18];
        Toolbar toolbar = (Toolbar) views5[5];
        FrameLayout toolbarContainerFl = (FrameLayout) views5[4];
        RelativeLayout itemBack1Rl = (RelativeLayout) views5[9];
        TextView spaceTv = (TextView) views5[12];
        RelativeLayout itemBack2Rl = (RelativeLayout) views5[13];
        TextView colorTitleTv2 = (TextView) views5[16];
        LinearLayout itemTextBackLl = (LinearLayout) views5[7];
        this.check1 = check1Iv;
        this.check2 = check2Iv;
        this.colorRv = colorRv2;
        this.coverIv = coverIvIx;
        this.geometryClockView = clockView;
        this.loading = loadingView;
        this.previewContainer = previewContainerFl;
        this.save = saveIv;
        this.shapeRv = shapeRvRv;
        // The relative layouts at slot 9 and slot 13 become typeContainer1 and typeContainer2. The
        // fields take the public names, not the local ones.
        this.typeContainer1 = itemBack1Rl;
        this.typeContainer2 = itemBack2Rl;
        this.mDirtyFlags = -1;
        // Slot 0 is the root, found through its layout tag rather than the id table. Its tag is
        // cleared before the binding is stored on the root view.
        ConstraintLayout clockRl = (ConstraintLayout) views5[0];
        clockRl.setTag(null);
        setRootTag(root);
        // Marks a rebind as pending and schedules it. When executeBindings runs, it only clears
        // this flag.
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        // Nothing is bound, so the pass only resets the flag to zero.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        // Any nonzero flag, including a value written during construction, counts as pending.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        // The flag is set before requestRebind, so the scheduled pass always finds it marked.
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so every variable id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so changes never request a rebind.
        return false;
    }
}
