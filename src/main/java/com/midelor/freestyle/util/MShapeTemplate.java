/*
 * Supplies ShapeView with the pixel position and the view of each slot in one shape layout.
 * Callers store the slot count, the placements and the label flag through setAppsCount, setApps
 * and setShowTitle, and prepare switches to mode 1. getPointPosition maps a positions row to
 * pixels from screenWidth, while getItem matches the placement for a slot index to a shortcut in
 * apps and inflates an icon or an empty slot. In mode 0 the size handed to the item setup helpers
 * is one grid unit derived from screenWidth rather than a resource dimension; apps is never filled
 * here and must be ready beforehand.
 */
package com.midelor.freestyle.util;

import com.calvofen.launcher.R;

import android.content.ComponentName;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.midelor.ShortcutInfo;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.AppItemViews;
import unnamed.EmptyItemViews;

/**
 * Template whose slots sit at the grid positions in positions. Each entry is {x, y} in units of one
 * eighth of the screen width.
 */
public class MShapeTemplate extends BaseShapeTemplate implements ShapeView.ShapeTemplate {
    /**
     * Read only by getPointPosition, row per slot index; an out-of-range index throws
     * ArrayIndexOutOfBoundsException, and the array is never assigned in this class.
     */
    public int[][] positions;
    public int pointCount;
    public boolean showLabel;

    public MShapeTemplate(Context context) {
        super(context);
    }

    @Override
    public final void bindIcon(ImageView ivFlag) {
        ShapeView.ShapeTemplate.super.bindIcon(ivFlag);
    }

    @Override
    public final int getPreviewRes() {
        return 0;
    }

    @Override
    public final int getSelectedId() {
        return this.selectedId;
    }

    @Override
    public final void setShowTitle(boolean showLabel) {
        this.showLabel = showLabel;
    }

    @Override
    public final int getColumnCount() {
        return this.pointCount;
    }

    @Override
    public final int getSettingId() {
        // Entry 12 of the shared settingIds table, which needs at least thirteen entries for this.
        return FreeStyleSettingData.settingIds[12];
    }

    /**
     * The column is multiplied by screenWidth / 8 after integer division; the row has half a unit
     * taken off, is scaled in float and truncated toward zero. With screenWidth 1080 and row {5,
     * 3}: x = 135 * 5 = 675 and y = 1080 * 2.5 / 8 = 337.5, giving 337.
     */
    @Override
    public final ShapeView.PointPosition getPointPosition(int i) {
        int[] iArr = positions[i];
        return new ShapeView.PointPosition(((this.screenWidth / 8) * iArr[0]), (int) (((((float) this.screenWidth) * (((float) iArr[1]) - 0.5f)) / 8.0f)));
    }

    @Override
    public final void prepare() {
        this.mode = 1;
    }

    @Override
    public final void setAppsCount(int pointCount) {
        this.pointCount = pointCount;
    }

    @Override
    public final void setApps(ArrayList appInfos) {
        this.appInfos = appInfos;
    }

    /**
     * Only the first app info whose position equals id is used. A mode other than 0 or 1 gives a
     * width of 0.
     */
    @Override
    public final View getItem(int id) {
        int width;
        Context context = this.context;
        if (this.mode == 0) {
            // One grid unit in pixels with integer division: screenWidth 1080 gives 135, and 1084
            // also gives 135.
            width = this.screenWidth / 8;
        } else if (this.mode != 1) {
            width = 0;
        } else {
            // Mode 1 uses the normal background padding dimension, the same resource prepare's
            // mode leads to.
            width = context.getResources().getDimensionPixelSize(R.dimen.freestyle_normal_background_padding);
        }
        Iterator it = this.appInfos.iterator();
        View view;
        while (true) {
            if (it.hasNext()) {
                FreeStyleAppInfo freeStyleAppInfo = (FreeStyleAppInfo) it.next();
                if (freeStyleAppInfo.position == id) {
                    ComponentName componentName = freeStyleAppInfo.componentKey.componentName;
                    ShortcutInfo shortcutInfo = null;
                    // find the shortcut for this app's component
                    Iterator shortcutIterator = this.apps.iterator();
                    while (true) {
                        if (shortcutIterator.hasNext()) {
                            ShortcutInfo candidate = (ShortcutInfo) shortcutIterator.next();
                            if (candidate.componentName.equals(componentName)) {
                                shortcutInfo = candidate;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    // A missing shortcut for the placement's component yields no view; the method
                    // returns null rather than showing an empty slot.
                    if (shortcutInfo == null) {
                        view = null;
                    } else {
                        int mode = this.mode;
                        if (mode == 0) {
                            view = View.inflate(context, R.layout.free_style_icon_item, null);
                        } else if (mode != 1) {
                            view = null;
                        } else {
                            view = View.inflate(context, R.layout.free_style_icon_item_2, null);
                        }
                        ImageView imageView = (ImageView) view.findViewById(R.id.image_view_2);
                        TextView textView = (TextView) view.findViewById(R.id.top_bar);
                        imageView.setImageBitmap(toRoundedBitmap(shortcutInfo.icon));
                        view.setOnTouchListener(this.touchListener);
                        if (this.showLabel) {
                            textView.setText(shortcutInfo.title);
                        } else {
                            textView.setVisibility(View.GONE);
                        }
                        view.setTag(freeStyleAppInfo.componentKey);
                    }
                    if (view == null) {
                        return null;
                    }
                    view.setScaleY(this.itemScale);
                    // The mode-dependent width reaches both kinds of slot: here for app views and,
                    // as both size arguments, in EmptyItemViews.setup below.
                    AppItemViews.setup(view, this.itemScale, width, ViewGroup.LayoutParams.WRAP_CONTENT, this.clickListener);
                    view.setId(id);
                    return view;
                }
            } else {
                // no app placed at this position: show an empty slot
                view = View.inflate(context, R.layout.free_style_shape_item, null);
                EmptyItemViews.setup(width, width, view, this.clickListener, id);
                // Empty slots are scaled on both axes, while app views get only setScaleY directly
                // and itemScale through AppItemViews.setup.
                view.setScaleX(this.itemScale);
                view.setScaleY(this.itemScale);
                break;
            }
        }
        return view;
    }
}
