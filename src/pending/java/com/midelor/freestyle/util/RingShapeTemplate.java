package com.midelor.freestyle.util;

import com.calvofen.launcher.R;

import android.content.ComponentName;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.midelor.ShortcutInfo;

import java.util.ArrayList;

import unnamed.NumberUtils;
import unnamed.ViewUtils;

/**
 * Places count items evenly around a circle. There is no positions table, so the layout depends
 * only on count.
 */
public class RingShapeTemplate extends BaseShapeTemplate implements ShapeView.ShapeTemplate {

    public int count;
    public boolean showLabels;

    public RingShapeTemplate(Context context) {
        super(context);
    }

    @Override
    public final int getStyle() {
        return selectedId;
    }

    @Override
    public final void setCount(int count) {
        this.count = count;
    }

    @Override
    public final int getStyleId() {
        return 127;
    }

    /**
     * count must be nonzero before this is called, because 360 / count is an integer division and
     * throws on zero.
     */
    @Override
    public final ShapeView.PointPosition getPointPosition(int position) {
        float density = context.getResources().getDisplayMetrics().density;
        // Example: screenWidth 1000 gives a radius of 400.
        int r = (int) (((float) (float) screenWidth / 2.5f));
        // items spread evenly on a circle, starting at the top
        double degree = position * (double) (360 / count) - 90;
        double radian = degree * (Math.PI / 180);
        int x = (int) (r * Math.cos(radian));
        int y = (int) (r * Math.sin(radian));

        return new ShapeView.PointPosition(x, y);

    }

    @Override
    public final void bindImage(ImageView img) {
        NumberUtils.bindImage(this, img);
    }

    @Override
    public final int getPadding() {
        return 0;
    }

    @Override
    public final View getItem(int position) {
        int itemSize;
        switch (this.mode) {

            case 0:
                // In mode 0 the item is an eighth of the screen width.
                itemSize = screenWidth / 8;
                break;

            case 1:
                itemSize = context.getResources().getDimensionPixelSize(R.dimen.icon_circle_default_size);
                break;

            default:
                // Any other mode leaves itemSize at 0.
                itemSize = 0;
                break;
        }

        // The first appInfo whose id equals the slot wins. If none matches, an empty placeholder
        // is returned.
        for (FreeStyleAppInfo info : appInfos) {
            if (info.id == position) {

                ComponentName cn = info.appInfo.componentName;

                ShortcutInfo selected = null;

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
                            v = View.inflate(context, R.layout.item_home_circle_parent, null);
                            break;
                        case 1:
                            v = View.inflate(context, R.layout.item_home_classic_parent, null);
                            break;
                    }

                    ImageView img = v.findViewById(R.id.icon_iv);
                    TextView name = v.findViewById(R.id.name_tv);
                    // The icon is shown as it is, without rounding.
                    img.setImageBitmap(selected.icon);
                    v.setOnTouchListener(touchListener);

                    if (showLabels) {
                        name.setText(selected.title);
                    } else {
                        // GONE rather than empty text, so the label takes no space.
                        name.setVisibility(View.GONE);
                    }

                    v.setTag(cn);
                }

                // If a slot's component has no entry in apps, this returns null rather than a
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

        View empty = View.inflate(context, R.layout.empty_item_home_parent, null);
        // Unlike the grid templates, the placeholder gets no explicit size, only the click
        // listener and the slot index as its id.
        empty.setOnClickListener(clickListener);
        empty.setId(position);
        empty.setScaleX(itemScale);
        empty.setScaleY(itemScale);
        return empty;
    }

    @Override
    public final void setDefaultMode() {
        this.mode = 1;
    }

    @Override
    public final int getColumnCount() {
        return count;
    }

    /**
     * Keeps the given list itself, so later changes to it are seen by getItem.
     */
    @Override
    public final void setItems(ArrayList items) {
        this.appInfos = items;
    }

    @Override
    public final void setShowLabels(boolean bool) {
        showLabels = bool;
    }

}
