/*
 * Scrolls the badge app list when a ruler key is picked. The map given by the activity turns a
 * letter into the appList index where that letter begins. That app is then found in the adapter's
 * selected list, and the list scrolls to that position plus the rows above the apps.
 */
package com.midelor.notify.badge.setting;

import android.text.TextUtils;

import com.midelor.ShortcutInfo;
import com.midelor.notify.badge.setting.views.RulerView;
import com.midelor.util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;

class NotificationBadgeActivity$RulerJumpListener implements RulerView.OnRulerChangeListener {
	public final NotificationBadgeActivity activity;
	public final HashMap indexByLabel;

	public NotificationBadgeActivity$RulerJumpListener(NotificationBadgeActivity activity, HashMap hashmap) {
		this.activity = activity;
		indexByLabel = hashmap;
	}

		@Override
		public final void onRulerChanged(String key) {
			// "2" is the ruler's first entry, which groups the apps listed in the badge package
			// list, so it jumps to the top.
			if (TextUtils.equals(key, "2")) {
				activity.recyclerView.scrollToPosition(0);
				return;
			}

			Integer indexInAppList = (Integer)indexByLabel.get(key);
			// A letter missing from the map, or an index outside appList, leaves the list where it
			// is.
			if (indexInAppList == null || indexInAppList < 0
					|| activity.appList.size() <= indexInAppList) {
				return;
			}

			ShortcutInfo appItem = (ShortcutInfo)activity.appList.get(indexInAppList);

			BadgeAppsItemHelper itemHelper = activity.adapter.itemHelper;

			ArrayList apps = itemHelper.apps;

			// Rows shown above the app list: the headers, plus the recommended apps if any
			int headerCount;
			if (CollectionUtils.isNotEmpty(apps)) {
				// For example, 5 recommended apps give 9 rows, so the first selected app lands at
				// adapter position 9.
				headerCount = apps.size() + 4;
			} else {
				headerCount = 3;
			}

			// The scroll uses the app's place in selectedIds, not its appList index; an app absent
			// from selectedIds causes no scroll.
			int i = itemHelper.selectedIds.indexOf(appItem);
			if (i >= 0) {
				activity.layoutManager.scrollToPositionWithOffset(i + headerCount, 0);
			}
		}
	}
