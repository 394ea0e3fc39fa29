/*
 * Builds one white, centred TextView tab per title inside a horizontal LinearLayout and ties the
 * tabs to a ViewPager both ways. A tab click moves the pager, and the pager's page changes update
 * tab alphas and scroll the chosen tab toward the centre. setTabsEnabled can block clicks, and
 * setTabTitle renames one tab in place.
 */
package com.calvofen.launcher.folder;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * The folder names above the open folder's pager, one tab a page. A tab click shows its page; a
 * click on the tab of the page shown asks the listener to rename it.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    public static final TimeInterpolator FADE_INTERPOLATOR = new DecelerateInterpolator();

    /**
     * The only child of this scroll view, since HorizontalScrollView takes one; every tab lives
     * inside it.
     */
    private final LinearLayout mTabs;
    private ViewPager mPager;
    private TabTitleClickListener mListener;
    private boolean mTabsEnabled = true;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mTabs = new LinearLayout(context);
        addView(mTabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnTitleTextClickListener(TabTitleClickListener listener) {
        mListener = listener;
    }

    public void setViewPager(ViewPager pager, ArrayList<CharSequence> titles) {
        // A listener is added only for a pager not seen before, so calling this again with the
        // same pager rebuilds the tabs without stacking listeners.
        if (mPager != pager) {
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    selectTab(position);
                }
            });
        }
        mPager = pager;
        mTabs.removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(Color.WHITE);
            // Padding is 12 dp, e.g. 24 px on each side at density 2.
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            tab.setPadding(pad, 0, pad, 0);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mTabsEnabled) {
                        return;
                    }
                    // Compares against the page shown at click time, not when the tab was built.
                    if (mPager.getCurrentItem() == position) {
                        if (mListener != null) {
                            mListener.onTitleClick(position);
                        }
                    } else {
                        mPager.setCurrentItem(position);
                    }
                }
            });
            mTabs.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        selectTab(pager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            // The chosen tab is fully opaque and every other tab half transparent.
            mTabs.getChildAt(i).setAlpha(i == position ? 1f : 0.5f);
        }
        View tab = mTabs.getChildAt(position);
        if (tab != null) {
            // Scrolls so the tab's centre meets the strip's centre: a 100 px tab at left 500 in a
            // 400 px strip gives scrollX 350.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    /**
     * position must name an existing tab; otherwise getChildAt returns null and this call throws.
     */
    public void setTabTitle(String title, int position) {
        ((TextView) mTabs.getChildAt(position)).setText(title);
    }

    public void setTabsEnabled(boolean enabled) {
        mTabsEnabled = enabled;
    }

    public interface TabTitleClickListener {
        void onTitleClick(int position);
    }
}
