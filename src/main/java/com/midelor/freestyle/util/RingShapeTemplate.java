/*
 * Spreads slots evenly around a circle with radius screenWidth / 2.5 and builds the view for each
 * slot. Each offset depends only on the slot index and pointCount. getItem looks up the slot in
 * the appInfos list given to setApps, finds the app by component name in the inherited apps list,
 * and returns an icon view, null, or a clickable empty placeholder. setAppsCount must be given a
 * nonzero count before positions are requested. prepare sets mode 1, which selects
 * icon_circle_default_size and the second icon layout.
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

import unnamed.ViewUtils;

/**
 * Places pointCount items evenly around a circle. There is no positions table, so the layout depends
 * only on pointCount.
 */
public class RingShapeTemplate extends BaseShapeTemplate implements ShapeView.ShapeTemplate {

    public int pointCount;
    public boolean showLabel;

    public RingShapeTemplate(Context context) {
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
        return 127;
    }

    /**
     * pointCount must be nonzero before this is called, because the angle step is 360 / pointCount and
     * has no meaning for zero.
     */
    @Override
    public final ShapeView.PointPosition getPointPosition(int position) {
        float density = context.getResources().getDisplayMetrics().density;
        // For screenWidth 1000, r = 400. With pointCount 4, position 0 is at -90° giving (0, -400)
        // and position 1 is at 0° giving (400, 0), so negative y is above the centre. The casts
        // truncate toward zero, so diagonal points can fall up to a pixel inside the circle.
        int r = (int) (((float) screenWidth / 2.5f));
        // items spread evenly on a circle, starting at the top
        double degree = position * (360.0 / pointCount) - 90;
        double radian = degree * (Math.PI / 180);
        int x = (int) (r * Math.cos(radian));
        int y = (int) (r * Math.sin(radian));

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
        // Set before the search because both branches use it. Mode 0 follows the screen, e.g. 1080
        // / 8 = 135 px, and an unknown mode gives 0.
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

        // Only the first entry for this slot counts; later duplicates are skipped.
        for (FreeStyleAppInfo info : appInfos) {
            if (info.position == position) {

                ComponentName cn = info.componentKey.componentName;

                ShortcutInfo selected = null;

                // A linear search by ComponentName equality; if nothing matches, selected stays
                // null.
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
                    // The bitmap is used as is, without rounding.
                    img.setImageBitmap(selected.icon);
                    v.setOnTouchListener(touchListener);

                    if (showLabel) {
                        name.setText(selected.title);
                    } else {
                        name.setVisibility(View.GONE);
                    }

                    v.setTag(info.componentKey);
                }

                // An entry whose app is not in apps makes this method return null rather than a
                // placeholder.
                if (v == null) {
                    return null;
                }

                v.setScaleY(itemScale);
                ViewUtils.placeView(v, itemScale, itemSize, -2, clickListener);
                v.setId(position);
                return v;
            }
        }

        // Used only when no entry has this position. Unlike a filled slot, the placeholder gets
        // its click listener and slot id set directly here, no size is applied, and it is scaled
        // on both axes.
        View empty = View.inflate(context, R.layout.free_style_shape_item, null);
        empty.setOnClickListener(clickListener);
        empty.setId(position);
        empty.setScaleX(itemScale);
        empty.setScaleY(itemScale);
        return empty;
    }

    @Override
    public final void prepare() {
        // After this call, getItem uses icon_circle_default_size and free_style_icon_item_2.
        this.mode = 1;
    }

    @Override
    public final int getColumnCount() {
        return pointCount;
    }

    @Override
    public final void setApps(ArrayList items) {
        // Keeps the caller's list by reference; each element is read as a FreeStyleAppInfo in
        // getItem, so any other type throws a ClassCastException there.
        this.appInfos = items;
    }

    @Override
    public final void setShowTitle(boolean bool) {
        showLabel = bool;
    }

}
