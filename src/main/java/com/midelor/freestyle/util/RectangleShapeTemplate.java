/*
 * Places slots on a grid in units of an eighth of the screen width and builds each slot's view.
 * getPointPosition maps a slot through positions to a pixel offset. getItem returns an icon view
 * for an entry whose app is found in the inherited apps list, null when that app is missing, and
 * an empty placeholder when no entry has the slot. positions and the list passed to setApps must
 * be set before use. prepare sets mode 1, and in mode 0 the item size follows the screen width
 * instead of a dimension resource.
 */
package com.midelor.freestyle.util;

import com.calvofen.launcher.R;

import android.content.ComponentName;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.midelor.ShortcutInfo;

import java.util.ArrayList;

import unnamed.ModeArrayProvider;
import unnamed.ViewUtils;

/**
 * Places items on a grid. Each entry in positions is a (column, row) pair, and pointCount is reported
 * as the column pointCount.
 */
public class RectangleShapeTemplate extends BaseShapeTemplate implements ShapeView.ShapeTemplate {

    public int pointCount;
    public int[][] positions;
    public boolean showLabel;

    public RectangleShapeTemplate(Context context) {
        super(context);
    }

    @Override
    public final int getSelectedId() {
        return selectedId;
    }

    @Override
    public final void setAppsCount(int pointCount) {
        this.pointCount = pointCount;
    }

    @Override
    public final int getSettingId() {
        // A fixed value here, not read from FreeStyleSettingData.settingIds.
        return 129;
    }

    @Override
    public final ShapeView.PointPosition getPointPosition(int position) {
        // grid cell (column, row) in units of an eighth of the width
        int[] p = positions[position];
        // Integer division gives the column step and float division the row step. For screenWidth
        // 1080 and cell {3, 2}, x = 405 and y = 1.5 * 135 = 202.5, truncated to 202. An index
        // outside positions throws.
        int x = (screenWidth / 8) * p[0];
        int y = (int) (((float) p[1] - 0.5f) * screenWidth / 8f);

        return new ShapeView.PointPosition(x, y);
    }

    @Override
    public final void bindIcon(ImageView img) {
        ShapeView.ShapeTemplate.super.bindIcon(img);
    }

    @Override
    public final int getPreviewRes() {
        return 0;
    }

    @Override
    public final View getItem(int position) {
        int itemSize;

        // Needed by both the app view and the placeholder, so it is set first. Mode 0 scales with
        // the screen, e.g. 1080 / 8 = 135 px, and any mode other than 0 or 1 gives 0.
        switch (this.mode) {

            case 0:
                itemSize = screenWidth / 8;
                break;

            case 1:
                itemSize = context.getResources().getDimensionPixelSize(R.dimen.icon_circle_default_size);
                break;

            default:
                itemSize = 0;
                break;
        }

        // The first entry for this slot is used and any duplicates are skipped.
        for (FreeStyleAppInfo info : appInfos) {
            if (info.position == position) {

                ComponentName cn = info.componentKey.componentName;

                ShortcutInfo selected = null;

                // Searches apps by ComponentName equality; selected stays null when nothing
                // matches.
                for (ShortcutInfo applicationInfo : apps) {
                    if (applicationInfo.componentName.equals(cn)) {
                        selected = applicationInfo;
                        break;
                    }
                }

                View v = null;
                if (selected != null) {
                    switch (mode) {
                        case 0:
                            v = View.inflate(context, R.layout.free_style_icon_item, null);
                            break;
                        case 1:
                            v = View.inflate(context, R.layout.free_style_icon_item_2, null);
                            break;
                    }

                    ImageView img = v.findViewById(R.id.image_view_2);
                    TextView name = v.findViewById(R.id.top_bar);
                    // The icon bitmap is shown as is, without rounding.
                    img.setImageBitmap(selected.icon);
                    v.setOnTouchListener(touchListener);

                    if (showLabel) {
                        name.setText(selected.title);
                    } else {
                        name.setVisibility(View.GONE);
                    }

                    v.setTag(info.componentKey);
                }

                // A slot whose entry names an app that is not in apps yields null.
                if (v == null) {
                    return null;
                }

                v.setScaleY(itemScale);
                ViewUtils.placeView(v, itemScale, itemSize, -2, clickListener);
                v.setId(position);
                return v;
            }
        }

        // Reached only when no entry in appInfos has this position; the placeholder is scaled on
        // both axes by itemScale.
        View empty = View.inflate(context, R.layout.free_style_shape_item, null);
        ModeArrayProvider.attachView(itemSize, itemSize, empty, clickListener, position);
        empty.setScaleX(itemScale);
        empty.setScaleY(itemScale);
        return empty;
    }

    @Override
    public final void prepare() {
        // mode 1 sizes items with icon_circle_default_size and selects free_style_icon_item_2.
        this.mode = 1;
    }

    @Override
    public final int getColumnCount() {
        return pointCount;
    }

    @Override
    public final void setApps(ArrayList items) {
        // The list is kept by reference; getItem treats each element as a FreeStyleAppInfo, so any
        // other type fails with a ClassCastException there.
        this.appInfos = items;
    }

    @Override
    public final void setShowTitle(boolean bool) {
        showLabel = bool;
    }

}
