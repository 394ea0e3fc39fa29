/*
 * Shows the fragment's item list, whose entries are already-built views, by placing each into an
 * inflated sidebar_list_item row; count and items read the live list through SampleListFragment's
 * static accessors.
 */
package com.calvofen.launcher.slidingmenu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calvofen.launcher.R;

public final class SampleAdapter extends BaseAdapter {

	final SampleListFragment fragment;

    public SampleAdapter(SampleListFragment fragment) {
        this.fragment = fragment;
    }

	@Override
	public int getCount() {
		return SampleListFragment.getItemList(fragment).size();
	}

	@Override
	public Object getItem(int position) {
		return SampleListFragment.getItemList(fragment).get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        final SampleListFragment fragment = this.fragment;
		if (null == convertView) {
			convertView = LayoutInflater.from(SampleListFragment.getHostActivity(fragment)).inflate(R.layout.sidebar_list_item, parent, false);
		}

		try {
			// A view can have only one parent, so its old parent is cleared, along with all that
			// parent's children, and the row is emptied before the add; any failure, such as a
			// stale position, leaves the row unchanged.
			View  view = (com.welrovan.sidebar.widget.BaseContainer) SampleListFragment.getItemList(fragment).get(position);
			if (null != view.getParent()) {
				ViewGroup viewGroup = (ViewGroup)view.getParent();
				viewGroup.removeAllViews();
			}
			((ViewGroup)convertView).removeAllViews();
			((ViewGroup)convertView).addView(view);
		} catch (Exception e) {}

		return convertView;
	}
}
