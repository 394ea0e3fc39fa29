/*
 * Keeps the ruler highlight in step with the list: after each scroll it takes the topmost visible
 * row, finds its app, and selects that app's ruler key, using the same key rules the activity used
 * to build the ruler.
 */
package com.midelor.notify.badge.setting;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.midelor.ShortcutInfo;
import com.midelor.WordLocaleUtils;

class NotificationBadgeActivity$RulerSyncScrollListener extends RecyclerView.OnScrollListener{
	public final NotificationBadgeActivity activity;

	public NotificationBadgeActivity$RulerSyncScrollListener(NotificationBadgeActivity activity) {
		this.activity = activity;
	}

		@Override
		public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			super.onScrolled(recyclerView, dx, dy);
			View topView = recyclerView.getChildAt(0);
			RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(topView);
			if (viewHolder != null) {
				// Only app rows of view type 1005 map to an app; header and other rows fall
				// through to "2" below.
				if (viewHolder.getItemViewType() == 1005
					&& viewHolder instanceof NotificationBadgeAdapter.AppsItemViewHolder) {
					final int position = recyclerView.getChildAdapterPosition(topView);
					final ShortcutInfo app = activity.adapter.getAppsItemFromPosition(position);
					// Apps in the badge package list are left out of the letter keys in the
					// activity, so they highlight "2".
					if (app.componentName != null && activity.badgeAppPackages.contains(app.componentName.getPackageName())) {
						activity.rulerView.setSelectedKey("2", "2");
						return;
					}
					String key = WordLocaleUtils.getInstance().getFirstLetter("" + app.title);
					if (key != null) {
						key = key.toUpperCase().toUpperCase();
						// An all-digit first letter becomes "#", matching how the activity built
						// its keys.
						if (TextUtils.isDigitsOnly(key)) {
							key = "#";
						}
						activity.rulerView.setSelectedKey(key, key);
						return;
					}
				}
				// Also reached when no first letter can be found for the app's title.
				activity.rulerView.setSelectedKey("2", "2");
			}
		}
}
