/*
 * One page of the hidden-app grid. The constructor fixes the cell size from resources, the grid
 * shape from orientation and screen diagonal, and the gaps from the screen's shorter side.
 * syncPageItems builds a HideAppItemLayout for each app in this page's slice of the parent's
 * mShowApps and assigns it a grid cell. onMeasure turns each child's cellX and cellY into an exact
 * size and a pixel position stored in its LayoutParams. onLayout then places the children at those
 * positions, shifted to centre the grid horizontally.
 */
package com.calvofen.launcher.hide;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.calvofen.launcher.FastBitmapDrawable;
import com.calvofen.launcher.HideAppsShowActivity;
import com.calvofen.launcher.PagedView;
import com.calvofen.launcher.R;
import com.calvofen.launcher.data.UserFonts;
import com.midelor.AppInfo;
import com.midelor.util.wallpaper.WallpaperColorSettings;

import java.util.ArrayList;

import unnamed.ErrorLogger;

public final class SimpleHideCellLayout extends ViewGroup implements PagedView.Page {
    /**
     * Columns and rows per page; their product is the number of apps one page shows.
     */
    private final int mCellCountX;
    private final int mCellCountY;
    private final int mCellHeight;
    private final int mCellWidth;
    /**
     * Owns the app list and is the click and touch listener for every item.
     */
    private final SimpleHideAppsView  mParent;
    /**
     * Display width in pixels, reported as this page's measured width whatever the width spec
     * says.
     */
    final int screenWidth;
    private final int mHeightGap;
    private final int mWidthGap;
    public SimpleHideCellLayout(Context context,SimpleHideAppsView view) {
        super(context);
        mParent=view;
        Resources resources = context.getResources();
        boolean isScreenLarge = resources.getBoolean(R.bool.config_largeLayout);
        if (!isScreenLarge) {
            mCellWidth = resources.getDimensionPixelSize(R.dimen.hide_apps_cell_width);
            mCellHeight = resources.getDimensionPixelSize(R.dimen.hide_apps_cell_height);
        } else {
            mCellWidth = resources.getDimensionPixelSize(R.dimen.large_Tab_hide_apps_cell_width);
            mCellHeight = resources.getDimensionPixelSize(R.dimen.large_Tab_hide_apps_cell_height);
        }

        float screenDiagonalInches = 4.1f;
        int orientation =getResources().getConfiguration().orientation;
        boolean layoutSinglePage = orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Unlike initApps, this cast is unguarded, so context must be an Activity.
        Display display  = ((Activity)context).getWindowManager().getDefaultDisplay();
        DisplayMetrics  metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        int densityDpi =  metrics.densityDpi;
        screenWidth =display.getWidth();
        int height=display.getHeight();
        screenDiagonalInches = (float)Math.sqrt(screenWidth*screenWidth+height*height)/densityDpi;
        int col;
        int row;
        // Must match the rule in SimpleHideAppsView.initApps; otherwise the page count and the
        // cells per page disagree.
        if (screenDiagonalInches < 4.1f) {            
            col = layoutSinglePage ? 4 : 3;
            row = layoutSinglePage ? 2 : 3;              // [0-4.1]
            
        } else {
            col = 4;
           row = layoutSinglePage ? 3 : 4;
        }
            mCellCountX =col;
            mCellCountY =row;


        if (!isScreenLarge) {
            Point point = new Point();
            Display disp = ((Activity)context).getWindowManager().getDefaultDisplay();
            // Falls back to getSize when getRealSize throws an Error.
            try {
                disp.getRealSize(point);
            } catch (Error e) {
                disp.getSize(point);
            }
            disp.getMetrics(new DisplayMetrics());
            // Gaps are based on the shorter screen side, so they stay the same in either
            // orientation.
            int measure =Math.min(point.x,point.y);
            int navHeight = 0;
            // On larger screens in landscape, reserves two item heights before working out the
            // vertical gap.
            if (layoutSinglePage && !(screenDiagonalInches < 4.1f)) {
                navHeight = resources.getDimensionPixelSize(R.dimen.apps_view_item_height) * 2;
            }
            int width=mCellWidth;
            int gridWidth = width*mCellCountX;
            // Spreads the leftover width over mCellCountX+3 slots; for example, measure 1080 with
            // four 200 px cells leaves 280, so each gap is 40. The vertical gap uses the same
            // width-based formula minus navHeight.
            mWidthGap=(measure-gridWidth)/(mCellCountX+3);
            mHeightGap=(measure-navHeight-gridWidth)/(mCellCountX+3);

        } else {
            // Large screens use a fixed margin, with the horizontal gap set to twice the vertical
            // one.
            mHeightGap=resources.getDimensionPixelSize(R.dimen.large_Tab_hide_apps_cell_margin);
            mWidthGap=mHeightGap*2;
        }
    }


  
    /**
     * Applies the user's font and style from preferences only when one is set, otherwise keeps the
     * default typeface.
     */
    private void setTypeface(HideAppItemLayout txt) {
        Typeface typeface = UserFonts.getTypefaceFromPref(getContext());
        
        if(typeface!=null)
            txt.setTypeface(typeface, UserFonts.getTypefaceStyleFromPref(getContext()));
    }

    /**
     * Params of any other type fail this check, so ViewGroup converts them through
     * generateLayoutParams(ViewGroup.LayoutParams).
     */
    @Override
    public final boolean checkLayoutParams(ViewGroup.LayoutParams lp) {
        return lp instanceof LayoutParams;
    }

    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(this.getContext(),attrs);
    }

    @Override
    public int getPageChildCount() {
        return 0;
    }

    /**
     * Uses the lp.x and lp.y written by onMeasure. For example, width 1080, no padding, 4 cells of
     * 200 and gap 40 give a grid of 920, so every child shifts right by 80.
     */
    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        int borderSpace = getPaddingLeft() + getPaddingRight();
        int cellSpacedWidth = mCellWidth + mWidthGap;
        int width = borderSpace + mCellCountX * cellSpacedWidth - mWidthGap;

        int excessWidth = getMeasuredWidth() - width;
        // Center the layout horizontally
        int hspaceLeft = excessWidth / 2;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Children marked GONE are not positioned.
            if (child.getVisibility() != View.GONE) {
                LayoutParams lp = (LayoutParams)child.getLayoutParams();
                int childX = lp.x;
                int childY = lp.y;
                childX = hspaceLeft + childX;
                child.layout(childX, childY, childX + lp.width, childY + lp.height);
            }
        }
    }

    /**
     * The width is always screenWidth. When the width mode is AT_MOST, the height becomes rows
     * times cell height plus gaps and padding; for example, 4 rows of 200 with gap 40 gives 920.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthSpecMode == MeasureSpec.UNSPECIFIED || heightSpecMode == MeasureSpec.UNSPECIFIED) {
            ErrorLogger.e("SimpleCellLayout cannot have UNSPECIFIED dimensions");
        } else {
            int left = getPaddingLeft();
            int top = getPaddingTop();
            int bottom = getPaddingBottom();
            int heightSpace = mHeightGap;
            int height = mCellHeight;
            if (widthSpecMode == MeasureSpec.AT_MOST) {
                int newHeightSpecSize = mCellCountY * height + (top + bottom + ((mCellCountY - 1) * heightSpace));
                heightSpecSize = newHeightSpecSize;
            }

            int count = getChildCount();
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                int cellX = lp.cellX;
                int cellY = lp.cellY;
                // Each child fills its cell minus its margins.
                lp.width=mCellWidth - lp.leftMargin - lp.rightMargin;
                lp.height=mCellHeight - lp.topMargin - lp.bottomMargin;
           
                // Cell origin is padding plus index times the cell pitch; for example, cellX 2
                // with width 200 and gap 40 gives x = 480 before the margin is added.
                lp.x = left + cellX * (mCellWidth + mWidthGap) + lp.leftMargin;
                lp.y = top + cellY * (mCellHeight + mHeightGap) + lp.topMargin;

                // EXACTLY forces every item to the cell size, whatever its text or icon would
                // want.
                int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
                int childheightMeasureSpec =
                        MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
                child.measure(childWidthMeasureSpec, childheightMeasureSpec);
            }
            setMeasuredDimension(screenWidth, heightSpecSize);
        }
    }

    @Override
    public final void removeAllViewsOnPage() {
        // Removes the children without requesting a new layout pass.
        removeAllViewsInLayout();
    }

    /**
     * Scrolls the newly focused child into view.
     */
    @Override
    public final void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        if (child != null) {
            Rect childRect = new Rect();
            child.getDrawingRect(childRect);
            requestRectangleOnScreen(childRect);
        }
    }

    /**
     * Shows apps offset to offset+cellCount-1; for example, on a 3x3 grid page 1 covers indexes 9
     * to 17. If mShowApps is null, it asks the hosting HideAppsShowActivity to reset it and reads
     * the list again.
     */
    public final void syncPageItems(int page) {
        int cellCount = mCellCountY * mCellCountX;
        removeAllViewsInLayout();
        int offset = page * cellCount;
        SimpleHideAppsView hideAppsView = mParent;
        ArrayList<AppInfo> showApps = hideAppsView.mShowApps;
        if (showApps == null) {
            HideAppsShowActivity hideAppShow = (HideAppsShowActivity)
                    hideAppsView.mContext;
            hideAppShow.resetInitApps();
            showApps = hideAppsView.mShowApps;
        }
        // Clamped to the list size, so the last page may be partly filled and a page past the end
        // gets no items.
        int limit = Math.min(offset + cellCount,showApps.size());
        for (int i = offset; i < limit; i++) {
            AppInfo appInfo = showApps.get(i);
            HideAppItemLayout viewItem = new HideAppItemLayout(getContext());
            viewItem.setGravity(Gravity.CENTER_HORIZONTAL);
            viewItem.setMaxLines(1);
            viewItem.setEllipsize(TextUtils.TruncateAt.END);
            // The icon is drawn above the title.
            viewItem.setCompoundDrawablesWithIntrinsicBounds(null, new FastBitmapDrawable(appInfo.iconBitmap), null, null);
            viewItem.setText(appInfo.title);
            // Text colour and typeface are only set when the app has a title.
            if (appInfo.title != null) {
            	viewItem.setTextColor(WallpaperColorSettings.getDarkTextColor(getContext()));
            	setTypeface(viewItem);
            }
            viewItem.setOnClickListener(hideAppsView);
            viewItem.setOnTouchListener(hideAppsView);

            // The AppInfo tag is what the parent's onClick and onTouch use to identify the app.
            viewItem.setTag(appInfo);
           int num = i - offset;
            // Cells fill row by row; for example, with 4 columns item 5 of the page goes to x=1,
            // y=1.
            int x = num % mCellCountX;
            int y = num / mCellCountX;
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            lp.cellX = x;
            lp.cellY = y;
            if (x < 0 || x > mCellCountX - 1 || y < 0 ||
                    y > mCellCountY - 1) {
                continue;
            }
            addView(viewItem, lp);
        }
        invalidate();
    }

    /**
     * Params converted from another type start at cell (0, 0).
     */
    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return new LayoutParams(lp);
    }

  
    /**
     * cellX and cellY hold the grid cell, set in syncPageItems; x and y hold the pixel origin,
     * written by onMeasure and read by onLayout.
     */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
      
        public int cellX;
        public int cellY;
        
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
        
        @Override
        public final String toString() {
            return "(" + cellX + ", " + cellY + ")";
        }
        int x;
        int y;
    }
}
