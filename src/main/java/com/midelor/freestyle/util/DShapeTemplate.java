/*
 * Builds item views and positions for a free-style layout whose slots sit on a grid measured in
 * eighths of the screen width. positions holds a {column, row} pair per slot, setAppsCount sets
 * how many slots getColumnCount reports, and setApps supplies the slot assignments that getItem
 * reads. getItem gives an assigned slot an icon view for the matching app in apps, an unassigned
 * slot an add view, and null when the assigned app is not found. The setting id is the fourth
 * entry of FreeStyleSettingData.settingIds.
 */
package com.midelor.freestyle.util;

import com.calvofen.launcher.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.midelor.ShortcutInfo;
import com.midelor.compat.ComponentKey;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.ItemViewUtils;
import unnamed.ModeArrayProvider;

//根据格子画的图标和预览图
public class DShapeTemplate extends BaseShapeTemplate implements ShapeView.ShapeTemplate {
    /**
     * Slot count reported by getColumnCount; stays 0 until setAppsCount runs.
     */
    public int pointCount;
    /**
     * One {column, row} pair per slot, indexed by slot number in getPointPosition.
     */
    public int[][] positions;
    public boolean showLabel;

    public DShapeTemplate(Context context) {
        super(context);
    }

    //预览图
    @Override
    public final void bindIcon(ImageView imageView) {
        ShapeView.ShapeTemplate.super.bindIcon(imageView);
    }

    //根据模式返回不同的View
    @Override
    public final View getItem(int i) {
        View inflate;
        // Mode 0 sizes cells at an eighth of the screen width, mode 1 uses the label item icon
        // dimension, and any other mode leaves 0.
        int cellSize = 0;
        switch (this.mode) {
            case 0:
                cellSize = this.screenWidth / 8;
                break;
            case 1:
                cellSize = this.context.getResources().getDimensionPixelSize(R.dimen.free_style_label_item_icon_size);
                break;
        }
        for (Object item : this.appInfos) {
            FreeStyleAppInfo freeStyleAppInfo = (FreeStyleAppInfo) item;
            if (freeStyleAppInfo.position == i) {
                ShortcutInfo shortcutInfo;
                ComponentKey componentKey = freeStyleAppInfo.componentKey;
                // An app is found only when component and user both match; a key without a user
                // never matches.
                Iterator it = this.apps.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        shortcutInfo = null;
                        break;
                    }
                    shortcutInfo = (ShortcutInfo) it.next();
                    if (componentKey.componentName.equals(shortcutInfo.componentName) && componentKey.user != null && componentKey.user.userHandle.equals(shortcutInfo.userHandle)) {
                        break;
                    }
                }
                inflate = null;
                // Only a found app gets a view; an assigned but missing app makes getItem return
                // null rather than an add slot.
                if (shortcutInfo != null) {
                    switch (this.mode) {
                        case 0:
                            inflate = View.inflate(this.context, R.layout.free_style_icon_item, null);
                            break;
                        case 1:
                            inflate = View.inflate(this.context, R.layout.free_style_icon_item_2, null);
                            break;
                    }
                    ImageView imageView = (ImageView) inflate.findViewById(R.id.image_view_2);
                    TextView textView = (TextView) inflate.findViewById(R.id.top_bar);
                    // The shortcut's icon is shown rounded through
                    // BaseShapeTemplate.toRoundedBitmap.
                    imageView.setImageBitmap(BaseShapeTemplate.toRoundedBitmap(shortcutInfo.icon));
                    inflate.setOnTouchListener(this.touchListener);
                    if (this.showLabel) {
                        textView.setText(shortcutInfo.title);
                    } else {
                        textView.setVisibility(View.GONE);
                    }
                    inflate.setTag(componentKey);
                }
                if (inflate == null) {
                    return null;
                }

                inflate.setScaleY(this.itemScale);
                // Width is fixed to the cell size while height wraps the content; the slot index
                // becomes the view id.
                ItemViewUtils.layoutItem(inflate, this.itemScale, cellSize, ViewGroup.LayoutParams.WRAP_CONTENT, this.clickListener);
                inflate.setId(i);
                return inflate;
            }
        }
        // Unassigned slot: an add item, square at the cell size and scaled on both axes.
        inflate = View.inflate(this.context, R.layout.free_style_shape_item, null);
        ModeArrayProvider.layoutAddItem(cellSize, cellSize, inflate, this.clickListener, i);
        inflate.setScaleX(this.itemScale);
        inflate.setScaleY(this.itemScale);
        return inflate;
    }

    //配置数据
    @Override
    public final int getPreviewRes() {
        // Grid templates report no rows. Positions come only from positions.
        return 0;
    }

    @Override
    public final void setAppsCount(int pointCount) {
        // This value is not clamped. It must not exceed positions.length, or getPointPosition
        // indexes past the array.
        this.pointCount = pointCount;
    }

    @Override
    public final void setApps(ArrayList appInfos) {
        this.appInfos = appInfos;
    }

    @Override
    public final void setShowTitle(boolean showLabel) {
        this.showLabel = showLabel;
    }

    @Override
    public final void prepare() {
        mode = 1;
    }

    @Override
    public final int getColumnCount() {
        return this.pointCount;
    }

    @Override
    public final ShapeView.PointPosition getPointPosition(int i) {
        // Converts a grid cell to pixels as x = column * (screenWidth / 8) and y = screenWidth *
        // (row - 0.5) / 8, e.g. 1080 wide and {2, 3} give (270, 337); i must be below
        // positions.length.
        int[] iArr = this.positions[i];
        int x = (this.screenWidth / 8) * iArr[0];
        return new ShapeView.PointPosition(x, (int) ((((float) this.screenWidth) * (((float) iArr[1]) - 0.5f)) / 8.0f));
    }

    @Override
    public final int getSelectedId() {
        return this.selectedId;
    }

    @Override
    public final int getSettingId() {
        // Reports 104, the fourth of settingIds.
        return FreeStyleSettingData.settingIds[3];
    }
}
