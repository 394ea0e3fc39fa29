/*
 * Lays out a widget cell as a title view filling the whole cell plus an optional LoadingCircle.
 * Both are pushed down by the same top padding, so an icon area one cell high sits vertically
 * centred. Subclasses must assign mWidgetTitleView before the first measure pass; mDrawableView
 * may stay null.
 */
package com.calvofen.launcher.widget.afastview;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calvofen.launcher.BubbleTextView;
import com.calvofen.launcher.DeviceProfile;
import com.calvofen.launcher.LauncherAppState;

public abstract class ShortcutStyleWidgetView extends FrameLayout {
    protected BubbleTextView mWidgetTitleView;
    protected LoadingCircle mDrawableView;

    public String getTitle() {
        return null;
    }

    public ShortcutStyleWidgetView(Context context) {
        super(context);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(w, h);
        DeviceProfile profile = LauncherAppState.getInstance(getContext()).getDynamicGrid().getDeviceProfile();

        int iconSize = profile.cellHeightPx;
        int heightSpace = getMeasuredHeight();
        // The icon area never exceeds the available height, so pad is never negative; a height of
        // 300 with cellHeightPx 200 gives pad (300 - 200) / 2 = 50.
        iconSize = Math.min(heightSpace,  iconSize);

        ViewGroup.LayoutParams lp = mWidgetTitleView.getLayoutParams();
        lp.width = w;
        lp.height = h;
        int pad = (int) Math.max(0, (lp.height - iconSize) / 2f);
        int edgeMargin = (int) (profile.edgeMarginPx / 2f);
        mWidgetTitleView.setPadding(edgeMargin, pad, edgeMargin, 0);
        int childWidthMS = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
        int childHeightMS = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
        mWidgetTitleView.measure(childWidthMS, childHeightMS);

        if (mDrawableView != null) {
            FrameLayout.LayoutParams lp1 = (FrameLayout.LayoutParams) mDrawableView.getLayoutParams();
            lp1.topMargin = pad;
            // The circle is measured at its layout params' width and height, taken as exact sizes.
            childWidthMS = MeasureSpec.makeMeasureSpec(lp1.width, MeasureSpec.EXACTLY);
            childHeightMS = MeasureSpec.makeMeasureSpec(lp1.height, MeasureSpec.EXACTLY);
            mDrawableView.measure(childWidthMS, childHeightMS);
        }
    }

}
