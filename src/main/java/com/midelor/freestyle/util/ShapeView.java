package com.midelor.freestyle.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Shows a shape template: each of its items is centred on the item's point. Built-in shapes give
 * their points in pixels from the centre, custom shapes as fractions of the view's size.
 */
public class ShapeView extends FrameLayout {
    // The app list last observed, if any: refresh gives it to the template.
    public ArrayList shortcuts;
    public ShapeTemplate template;
    public float shapeSizeScale = 1.0f;
    public final ArrayList<PointPosition> points = new ArrayList<>();

    public ShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShapeTempalte(ShapeTemplate template) {
        this.template = template;
        refresh();
    }

    public void setShapeSizeScale(float scale) {
        shapeSizeScale = scale;
        requestLayout();
    }

    /** Rebuilds the items from the template. */
    public void refresh() {
        removeAllViews();
        points.clear();
        if (template == null) {
            return;
        }
        if (shortcuts != null && template instanceof BaseShapeTemplate) {
            ((BaseShapeTemplate) template).apps = shortcuts;
        }
        for (int i = 0; i < template.getColumnCount(); i++) {
            View item = template.getItem(i);
            if (item != null) {
                points.add(template.getPointPosition(i));
                addView(item);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left;
        int height = bottom - top;
        boolean fractional = template instanceof CustomShapeTemplate;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            PointPosition point = points.get(i);
            float dx = fractional ? (point.x - 0.5f) * width : point.x;
            float dy = fractional ? (point.y - 0.5f) * height : point.y;
            int childLeft = (int) (width / 2f + dx * shapeSizeScale - child.getMeasuredWidth() / 2f);
            int childTop = (int) (height / 2f + dy * shapeSizeScale - child.getMeasuredHeight() / 2f);
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
        }
    }

    /** A shape: its points, the item shown at each, and its settings. */
    public interface ShapeTemplate {
        int getSettingId();

        PointPosition getPointPosition(int index);

        /** Shows the shape's preview: its preview drawable, where it has one. */
        default void bindIcon(ImageView imageView) {
            imageView.setImageResource(getPreviewRes());
        }

        View getItem(int index);

        int getPreviewRes();

        int getColumnCount();

        int getSelectedId();

        void prepare();

        void setApps(ArrayList appInfos);

        void setShowTitle(boolean showTitle);

        void setAppsCount(int count);

        void initShortcuts();
    }

    public static class PointPosition {
        public final float x;
        public final float y;

        public PointPosition(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }

    /** A widget size: 4 cells wide, value cells high. */
    public enum SPAN {
        SPAN_4x1(1), SPAN_4x2(2), SPAN_4x4(4);

        public final int value;

        SPAN(int value) {
            this.value = value;
        }
    }
}
