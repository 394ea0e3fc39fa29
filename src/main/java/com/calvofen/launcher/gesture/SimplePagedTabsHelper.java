/*
 * Feeds a ViewPager from a list of view ids whose views already sit inside it, and adds an
 * equal-width tab per page to tabsHost. A tab click sets the pager's page. The pager's
 * page-selected callback marks the matching tab selected, so taps and swipes keep both in step.
 */
package com.calvofen.launcher.gesture;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * Tabs over a ViewPager whose pages are views already inside it (found by id): a tab shows its
 * page, and the current page's tab is selected.
 */
final class SimplePagedTabsHelper {
    private final Context context;
    private final ViewGroup tabsHost;
    private final ViewPager pager;
    private final ArrayList<Integer> pageIds = new ArrayList<>();
    private final ArrayList<TextView> tabs = new ArrayList<>();

    SimplePagedTabsHelper(Context context, ViewGroup tabsHost, ViewPager pager) {
        this.context = context;
        this.tabsHost = tabsHost;
        this.pager = pager;
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pageIds.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Returns the existing child instead of creating and adding one, so pageId must
                // name a view inside the pager.
                return container.findViewById(pageIds.get(position));
            }

            // Left empty so pages are never removed and can be shown again later.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    void addTab(int titleRes, int pageId) {
        // Taken before the add, so it equals this page's position, e.g. 2 for the third tab.
        final int index = pageIds.size();
        pageIds.add(pageId);
        TextView tab = new TextView(context);
        tab.setText(titleRes);
        tab.setGravity(Gravity.CENTER);
        tab.setOnClickListener(v -> pager.setCurrentItem(index));
        // Zero width with weight 1 splits the host's width equally among tabs;
        // LinearLayout.LayoutParams means tabsHost is expected to be a LinearLayout.
        tabsHost.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        tabs.add(tab);
        // Tells the pager the page count changed before the selection is refreshed; on the first
        // add the current item is 0, so the new tab is selected.
        pager.getAdapter().notifyDataSetChanged();
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setSelected(i == position);
        }
    }
}
