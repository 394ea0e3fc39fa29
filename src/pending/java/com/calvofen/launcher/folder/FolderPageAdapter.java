package com.calvofen.launcher.folder;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import unnamed.PagerAdapterBase;

public final class FolderPageAdapter extends PagerAdapterBase {
    ArrayList<View> list;
    /**
     * Indexed in step with list; if titles is shorter, getPageTitle throws for the extra pages.
     */
    ArrayList<CharSequence> titles;

    @Override
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        viewGroup.removeView(this.list.get(i));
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
        // The page view itself is returned as the key, so isViewFromObject can match by identity.
        return this.list.get(position);
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
