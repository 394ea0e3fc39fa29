/*
 * Holds a grid-offset layout plus app assignments and turns a slot index into an on-screen point
 * and a view. A caller fills pointCount and positions, passes the app list through setApps and may
 * call prepare to force mode 1. getItem then sizes and inflates its view by mode and resolves each
 * slot through appInfos and the inherited apps list.
 */
package com.midelor.freestyle.util;

import android.content.ComponentName;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.midelor.ShortcutInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.ModeArrayProvider;
import unnamed.ViewUtils;

public class TShapeTemplate extends BaseShapeTemplate implements ShapeView.ShapeTemplate {

    /**
     * Reported by getColumnCount; it must not exceed positions.length, because getPointPosition
     * indexes that array directly.
     */
    public int pointCount;

    // setting
    public boolean showLabel;

    public int[][] positions;

    public TShapeTemplate(Context context) {
        super(context);
    }

    @Override
    public final int getColumnCount() {
        return pointCount;
    }

    @Override
    public final ShapeView.PointPosition getPointPosition(int position) {
        // x divides screenWidth by 8 in integers first, while y works in float and shifts half a
        // unit up. With screenWidth 1080, entry {3, -4} gives x = 135 * 3 = 405 and y = (int)
        // (-4.5 * 1080 / 8) = -607.
        int[] pos = positions[position];
        int x = screenWidth / 8 * pos[0];
        int y = (int) ((pos[1] - 0.5f) * screenWidth / 8);

        return new ShapeView.PointPosition(x, y);
    }

    @Override
    public final int getPreviewRes() {
        return 0;
    }

    @Override
    public final int getSelectedId() {
        return selectedId;
    }

    @Override
    public final int getSettingId() {
        // Reads its own fixed entry of the shared settingIds table.
        return FreeStyleSettingData.settingIds[19];
    }

    @Override
    public final void setAppsCount(int pointCount) {
        this.pointCount = pointCount;
    }

    @Override
    public final void bindIcon(ImageView t) {
        ShapeView.ShapeTemplate.super.bindIcon(t);
    }

    @Override
    public final void prepare() {
        mode = 1;
    }

    @Override
    public final void setShowTitle(boolean b) {
        showLabel = b;
    }

    @Override
    public final View getItem(int id) {
        final View.OnClickListener app;
        int size = 0;

        // Item size depends on the mode
        List<FreeStyleAppInfo> list = appInfos;
        FreeStyleAppInfo info = null;
        // A mode other than 0 or 1 leaves size at 0.
        switch (mode) {
            case 0:
                size = context.getResources().getDimensionPixelSize(2131166210);
                break;
            case 1:
                size = context.getResources().getDimensionPixelSize(2131165349);
                break;
        }

        // Linear scan of appInfos; with duplicate positions the first entry wins.
        for (FreeStyleAppInfo temp : list) {
            if (temp.position == id) {
                info = temp;
                break;
            }
        }

        View ret;
        if (info != null) {
            app = clickListener;
        } else {
            app = clickListener;
            // Empty slot: a placeholder is built, scaled on both axes and returned without a touch
            // listener or tag.
            ret = View.inflate(context, 2131558684, null);

            ModeArrayProvider.setupItem(size, size, ret, app, id);
            ret.setScaleX(itemScale);
            ret.setScaleY(itemScale);

            return ret;
        }

        ComponentName cn = info.componentKey.componentName;
        ShortcutInfo shortcut = null;
        // If no loaded shortcut has the app's ComponentName, the slot returns null instead of a
        // view.
        for (ShortcutInfo candidate : apps) {
            if (candidate.componentName.equals(cn)) {
                shortcut = candidate;
                break;
            }
        }

        ret = null;
        if (shortcut == null) {
            return null;
        }


        // Create view
        switch (mode) {
            case 0:
                ret = View.inflate(context, 2131558687, null);
                break;
            case 1:
                ret = View.inflate(context, 2131558688, null);
                break;
        }
        ImageView icon = ret.findViewById(2131362690);
        TextView label = ret.findViewById(2131363914);
        icon.setImageBitmap(toRoundedBitmap(shortcut.icon));
        ret.setOnTouchListener(touchListener);
        if (showLabel) {
            label.setText(shortcut.title);
        } else {
            label.setVisibility(View.GONE);
        }

        // The ComponentKey tag lets listeners tell which app this view stands for.
        ret.setTag(info.componentKey);

        ret.setScaleY(itemScale);
        ViewUtils.configure(ret, itemScale, size,
                ViewGroup.LayoutParams.WRAP_CONTENT, app);

        // The view id carries the slot index.
        ret.setId(id);

        return ret;
    }

    @Override
    public final void setApps(ArrayList appInfoList) {
        // Keeps the caller's list object itself, so later edits to it reach the next getItem
        // calls.
        this.appInfos = appInfoList;
    }
}
