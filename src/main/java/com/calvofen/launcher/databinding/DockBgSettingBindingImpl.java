/*
 * Holds direct references to the views of the dock background settings screen, found once by
 * walking the inflated hierarchy. The constructor maps the views into an array by binding slot,
 * copies the ones it keeps into public final fields, clears the binding tags on the views it owns
 * and registers itself on the root. No variables or observables are bound: setVariable and
 * onFieldChange always return false. The dirty flag only records whether a rebind is pending; the
 * constructor and invalidateAll set it and executeBindings clears it.
 */
package com.calvofen.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.launcher.R;
import androidx.databinding.ViewDataBinding;


public final class DockBgSettingBindingImpl extends ViewDataBinding {
    /**
     * Maps a view id to the slot that mapBindings fills for it. Slots 7 to 27 come from this
     * table. Slots missing from it are filled from views that carry a binding tag in the layout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView colorTitle;
    public final LinearLayout disabledDockBgSettingView;
    public final SeekBar dockAlphaSeekBar;
    public final LinearLayout dockBgEnable;
    public final SwitchCompat dockBgSwitch;
    public final AppCompatImageView dockColorIcon;
    public final SwitchCompat dockNavigationBarSwitch;
    public final RecyclerView dockPreviewRecyclerView;
    public final RadioGroup dockShapeGroup;
    public final ImageView ivPrime;
    public final RelativeLayout previewContent;
    public final TextView previewTitle;
    public final RelativeLayout rootView;
    public final TextView seekBarTitle;
    public final TextView seekbarProgress;
    public final AppCompatRadioButton shapeArc;
    public final AppCompatRadioButton shapePlatform;
    public final AppCompatRadioButton shapeRectangle;
    public final AppCompatRadioButton shapeRound;
    public final TextView shapeTitle;
    public final FrameLayout toolbarContainer;
    /**
     * Zero means no bindings are pending, and hasPendingBindings reports any other value as
     * pending.
     */
    private long mDirtyFlags;

    static {
        // Every slot number must stay below 28, the array size passed to mapBindings. An id put
        // twice keeps only its last slot, because SparseIntArray.put replaces the earlier entry.
        sViewsWithIds.put(R.id.toolbar_container, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.dock_bg_enable, 9);
        sViewsWithIds.put(2131362445, 10);
        sViewsWithIds.put(2131362846, 11);
        sViewsWithIds.put(2131362446, 12);
        sViewsWithIds.put(2131363664, 13);
        sViewsWithIds.put(2131362453, 14);
        sViewsWithIds.put(R.id.shape_platform, 15);
        sViewsWithIds.put(R.id.shape_rectangle, 16);
        sViewsWithIds.put(R.id.shape_round, 17);
        sViewsWithIds.put(R.id.shape_arc, 18);
        sViewsWithIds.put(R.id.color_title, 19);
        sViewsWithIds.put(R.id.dock_color_icon, 20);
        sViewsWithIds.put(2131363523, 21);
        sViewsWithIds.put(R.id.dock_alpha_seek_bar, 22);
        sViewsWithIds.put(R.id.seekbar_progress, 23);
        sViewsWithIds.put(R.id.dock_navigation_bar_switch, 24);
        sViewsWithIds.put(R.id.preview_content, 25);
        sViewsWithIds.put(R.id.preview_title, 26);
        sViewsWithIds.put(R.id.dock_preview_recyclerView, 27);
    }

    public DockBgSettingBindingImpl(View root) {
        super(null, root, 0);
        // Walks the hierarchy under root once and returns 28 slots, one per binding index. A slot
        // stays null when no view with that id or tag is found, so the field cast from it is null
        // as well.
        Object[] views5 = ViewDataBinding.mapBindings(null, root, 28, null, sViewsWithIds);
        // Each cast must match the view class the layout places at that slot; a mismatch throws
        // ClassCastException during construction.
        TextView colorTitleTv = (TextView) views5[19];
        LinearLayout disabledDockBgSettingViewBg = (LinearLayout) views5[2];
        SeekBar dockAlphaSeekBarSb = (SeekBar) views5[22];
        LinearLayout dockBgEnableLl = (LinearLayout) views5[9];
        TextView dockBgEnableDesTv = (TextView) views5[10];
        SwitchCompat dockBgSwitchSb = (SwitchCompat) views5[12];
        AppCompatImageView dockColorIconIv = (AppCompatImageView) views5[20];
        SwitchCompat dockNavigationBarSwitchSb = (SwitchCompat) views5[24];
        RecyclerView dockPreviewRecyclerViewRv = (RecyclerView) views5[27];
        RadioGroup dockShapeGroupRg = (RadioGroup) views5[14];
        ImageView ivPrimeIv = (ImageView) views5[11];
        RelativeLayout previewContentRl = (RelativeLayout) views5[25];
        TextView previewTitTv = (TextView) views5[26];
        RelativeLayout rootViewView = (RelativeLayout) views5[0];
        TextView seekbarTitleTv = (TextView) views5[21];
        TextView seekbarProgressTv = (TextView) views5[23];
        AppCompatRadioButton arcRb = (AppCompatRadioButton) views5[18];
        AppCompatRadioButton platformRb = (AppCompatRadioButton) views5[15];
        AppCompatRadioButton rectangleRb = (AppCompatRadioButton) views5[16];
        AppCompatRadioButton roundRb = (AppCompatRadioButton) views5[17];
        TextView shapeTitleTv = (TextView) views5[13];
        Toolbar toolbar = (Toolbar) views5[8];
        FrameLayout toolbarContainerFl = (FrameLayout) views5[7];
        this.colorTitle = colorTitleTv;
        this.disabledDockBgSettingView = disabledDockBgSettingViewBg;
        this.dockAlphaSeekBar = dockAlphaSeekBarSb;
        this.dockBgEnable = dockBgEnableLl;
        this.dockBgSwitch = dockBgSwitchSb;
        this.dockColorIcon = dockColorIconIv;
        this.dockNavigationBarSwitch = dockNavigationBarSwitchSb;
        this.dockPreviewRecyclerView = dockPreviewRecyclerViewRv;
        this.dockShapeGroup = dockShapeGroupRg;
        this.ivPrime = ivPrimeIv;
        this.previewContent = previewContentRl;
        this.previewTitle = previewTitTv;
        this.rootView = rootViewView;
        this.seekBarTitle = seekbarTitleTv;
        this.seekbarProgress = seekbarProgressTv;
        this.shapeArc = arcRb;
        this.shapePlatform = platformRb;
        this.shapeRectangle = rectangleRb;
        this.shapeRound = roundRb;
        this.shapeTitle = shapeTitleTv;
        this.toolbarContainer = toolbarContainerFl;
        this.mDirtyFlags = -1;
        // The view at slot 2, the view at slot 1 and the root were found through their binding
        // tags. Those tags are cleared once the views are mapped.
        this.disabledDockBgSettingView.setTag(null);
        ((LinearLayout) views5[1]).setTag(null);
        Object dockColorViewObj = views5[3];
        if (dockColorViewObj != null) {
            View dockColorViews = (View) dockColorViewObj;
        }
        Object edit_view = views5[4];
        if (edit_view != null) {
            View edit_view2 = (View) edit_view;
        }
        Object edit_views = views5[5];
        if (edit_views != null) {
            View edit_views2 = (View) edit_views;
        }
        Object edit_views3 = views5[6];
        if (edit_views3 != null) {
            View edit_views4 = (View) edit_views3;
        }
        this.rootView.setTag(null);
        // Stores this binding as a tag on the root view, which is how the data binding library
        // finds the existing binding for that view again.
        setRootTag(root);
        // Marks one pending rebind under the same lock that executeBindings and hasPendingBindings
        // use. requestRebind then schedules executeBindings instead of running it at once.
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        // Nothing is bound, so running the bindings only clears the flag. hasPendingBindings then
        // returns false until invalidateAll is called.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        // The flag is read under the lock, so a concurrent write by invalidateAll or
        // executeBindings is seen whole.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        // The flag is set before requestRebind, so the scheduled executeBindings finds the work
        // marked and clears it. In the reverse order, a rebind could run first and leave the flag
        // set.
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change ever triggers a rebind.
        return false;
    }
}
