/*
 * Feeds a ViewPager prebuilt page views with titles at matching indexes; instantiateItem attaches
 * the stored view and destroyItem detaches it, so views are reused rather than rebuilt.
 */
package com.calvofen.launcher.folder;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public final class FolderPageAdapter extends PagerAdapter {
    ArrayList<View> list = new ArrayList<>();
    ArrayList<CharSequence> titles = new ArrayList<>();

    /**
     * Adds to both lists together so a page and its title share one index.
     */
    public final void addPage(View page, CharSequence title) {
        list.add(page);
        titles.add(title);
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int position, Object object) {
        viewGroup.removeView(this.list.get(position));
    }

    @Override
    public final int getCount() {
        return this.list.size();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return this.titles.get(position);
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int position) {
        viewGroup.addView(this.list.get(position));
        // The view itself serves as the page key, which isViewFromObject matches by identity.
        return this.list.get(position);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
