package com.calvofen.launcher.folder;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/** Pages of the open folder: one ready-made view and title per folder. */
public class FolderPagerAdapter extends PagerAdapter {
    private final ArrayList<View> mPages = new ArrayList<>();
    private final ArrayList<CharSequence> mTitles = new ArrayList<>();

    public void addPage(View page, CharSequence title) {
        mPages.add(page);
        mTitles.add(title);
    }

    @Override
    public int getCount() {
        return mPages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = mPages.get(position);
        if (page.getParent() != null) {
            ((ViewGroup) page.getParent()).removeView(page);
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
