/*
 * Pages through the apps in mShowApps, a fixed number per page. initApps derives the page count
 * from orientation and the estimated screen diagonal, then posts setDataIsReady and
 * invalidatePageData. syncPages creates one SimpleHideCellLayout per page, and syncPageItems hands
 * the filling of each page to that layout. Each item view uses this view as both its click
 * listener, which launches the app tagged on the view, and its touch listener, which plays the
 * press and release animations. The isEnableDown flag holds back a new press animation until 100
 * ms after a release.
 */
package com.calvofen.launcher.hide;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.calvofen.launcher.PagedView;
import com.calvofen.launcher.R;
import com.calvofen.launcher.util.UIUtil;
import com.midelor.AppInfo;

import java.util.ArrayList;

public class SimpleHideAppsView extends PagedView implements View.OnClickListener,View.OnTouchListener{
    public static final int DEFAULT_INDEX = 0;
    public final Context mContext;
    /**
     * Page count set by initApps; syncPages creates exactly this many cell layouts.
     */
    int mPages;
    /**
     * Apps in display order; app i lands on page i / cellsPerPage. SimpleHideCellLayout reads this
     * list directly.
     */
    public ArrayList<AppInfo> mShowApps=new ArrayList<>();
  /**
   * Cleared when a press animation starts and set again after a release, so a press while it is
   * false plays no down animation.
   */
  private boolean isEnableDown=true;
    public SimpleHideAppsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleHideAppsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, 0);
        mContext = context;
        setAlwaysDrawnWithCacheEnabled(false);
    }

    @Override
    public final void getEdgeVerticalPostion(int[] pos) {
    }

    /**
     * Must run after mShowApps is filled, because the page count comes from its size. The grid
     * rule here must match the one in SimpleHideCellLayout's constructor.
     */
    public final void initApps() {

        final boolean layoutSinglePage;

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutSinglePage = true;
        } else {
            layoutSinglePage = false;
        }
        // Defaults to 4.1, which selects the larger grid if reading the display throws, for
        // example when mContext is not an Activity.
        float screenDiagonalInches = 4.1f;
        try {
            Display display =((Activity) mContext).getWindowManager().getDefaultDisplay();
            DisplayMetrics  metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            int densityDpi =metrics.densityDpi;
            int width = display.getWidth();
            int height=display.getHeight();
            // Diagonal in inches is the pixel diagonal over densityDpi; for example, 1080x1920 at
            // 480 dpi gives about 2203 px, or 4.59 inches, so the 4-column grid is used.
            screenDiagonalInches =(float) Math.sqrt(width*width+height*height)/densityDpi;
        } catch (Exception e) {
        }
        int iconCountPerPage;
        if (screenDiagonalInches < 4.1f) {
            int col = layoutSinglePage ? 4 : 3;
            int row = layoutSinglePage ? 2 : 3;
            iconCountPerPage = col * row; //8 in landscape or 9 in portrait
        } else {
            int col = 4;
            int row = layoutSinglePage ? 3 : 4;
            iconCountPerPage = col * row; //12 in landscape or 16 in portrait
        }
        int iconCount = mShowApps.size();
        // Rounds up so a partial last page still gets its own page: 17 apps at 16 per page gives 2
        // pages, and 0 apps gives 0 pages.
        mPages = (int) Math.ceil((float) iconCount / iconCountPerPage);
        setPageSpacing(getResources().getDimensionPixelSize(R.dimen.hide_app_view_horizontal_padding));
        // Posted to the message queue, so page data is marked ready and invalidated only after
        // initApps has returned.
        post(new Runnable() {
            public final void run() {
                SimpleHideAppsView.this.setDataIsReady();
                invalidatePageData();
            }
        });
    }

    /**
     * Launches the app whose AppInfo is the view's tag; any exception from startActivity is
     * swallowed, so a failed launch does nothing.
     */
    @Override
    public final void onClick(View v) {
        Object tag = v.getTag();
        if (tag instanceof AppInfo) {
            AppInfo appInfo = (AppInfo) tag;
            ComponentName componentName = appInfo.componentName;
            Context context = this.getContext();
            Intent launchIntent = UIUtil.getIntent(componentName.getPackageName(), componentName.getClassName());
            try {
                context.startActivity(launchIntent);
            } catch (Exception e) {
            }
        }
    }
    public static void resetEnableDown(SimpleHideAppsView s)
    {
        s.isEnableDown=true;
    }
    /**
     * Returns false so the view's own touch handling still runs, which lets onClick fire after the
     * up event.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        Object tag = v.getTag();
        if (tag instanceof AppInfo) {
            if (event.getAction() == MotionEvent.ACTION_DOWN&&isEnableDown) {
                Animation animation = AnimationUtils.loadAnimation(getContext(),R.anim.hideapp_item_down_anim);
                // fillAfter keeps the pressed look after the animation ends, until the up
                // animation replaces it.
                animation.setFillAfter(true);
                v.startAnimation(animation);
                isEnableDown=false;
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                Animation animation = AnimationUtils.loadAnimation(getContext(),R.anim.hideapp_item_up_anim);
                animation.setFillAfter(true);
               Runnable r=new Runnable()
                {

                    @Override
                    public void run()
                    {
                        resetEnableDown(SimpleHideAppsView.this);
                    }
                };
                v.startAnimation(animation);
              
                // Schedules isEnableDown to be reset 100 ms later on the decor view's Handler; any
                // exception here is ignored, leaving the flag as it was.
                try {
                    ((Activity)getContext()).getWindow().getDecorView().getHandler().removeCallbacks(r);
                    ((Activity) getContext()).getWindow().getDecorView().getHandler().postDelayed(r, 100);
                }
                catch(Exception e)
                {
                    
                }
              
            }

        }
        return false;
    }

    /**
     * Relies on child index page being the layout that syncPages added, so syncPages must have run
     * first.
     */
    @Override
    public final void syncPageItems(int page) {
        ((SimpleHideCellLayout)getChildAt(page)).syncPageItems(page);
    }

    @Override
    public final void syncPages() {
        // Rebuilds every page from nothing; each page's items are added later through
        // syncPageItems.
        removeAllViews();
        LayoutParams  lp = new LayoutParams();
        Context context = getContext();
        for (int i = 0; i < mPages; i++) {
            SimpleHideCellLayout page = new SimpleHideCellLayout(context,this);
            addView(page, lp);
        }
    }

}
