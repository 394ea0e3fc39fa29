/*
 * Sorts ShortcutInfo apps for the badge list in three steps: membership in the activity's
 * badgeAppPackages, then a collator comparison of the trimmed titles, then the component names as
 * a tie-break. The badge package list is read from the activity on every comparison, so it must be
 * filled before sorting starts and must not change while the sort runs.
 */
package com.midelor.notify.badge.setting;

import com.midelor.ShortcutInfo;
import com.midelor.WordLocaleUtils;

import java.text.Collator;
import java.util.Comparator;

/**
 * Orders apps with badge apps first, then by title using the default locale's collator.
 */
class NotificationBadgeActivity$BadgeAppsFirstComparator implements Comparator {
	public final NotificationBadgeActivity activity;

	/**
	 * One collator is reused for every comparison made by this instance.
	 */
	public final Collator collator;

	public NotificationBadgeActivity$BadgeAppsFirstComparator(NotificationBadgeActivity activity) {
		this.activity = activity;
		collator = Collator.getInstance();
	}

		@Override
		public final int compare(Object lhs, Object rhs) {
			ShortcutInfo app1 = (ShortcutInfo) lhs;
			ShortcutInfo app2 = (ShortcutInfo) rhs;
			boolean lhsIs = false;
			boolean rhsIs = false;
			// With no badge packages, every app counts as a non-badge app and only the titles
			// decide.
			if (activity.badgeAppPackages != null && !activity.badgeAppPackages.isEmpty()) {
				// An app without a component name is never a badge app.
				lhsIs = app1.componentName != null && (activity.badgeAppPackages.indexOf(app1.componentName
						.getPackageName()) > -1);
				rhsIs = app2.componentName != null && (activity.badgeAppPackages.indexOf(app2.componentName
						.getPackageName()) > -1);
			}
			if (lhsIs && !rhsIs)
				return -1;
			if (rhsIs && !lhsIs)
				return 1;

			String title1 = "";
			if (app1.title != null) {
				title1 = app1.title.toString().trim();
			}

			// A title that does not start with an ASCII letter is replaced whole by
			// getFirstLetter's result when that result is non-null. Two such titles with the same
			// result therefore compare equal here and fall through to the component-name
			// tie-break.
			if (title1.length() == 0) {
				title1 = "";
			} else if (!title1.substring(0, 1).matches("[a-zA-Z]+")) {
				String first1 = WordLocaleUtils.getInstance().getFirstLetter(title1);
				if (first1 != null) {
					title1 = first1;
				}
			}

			String title2 = "";
			if (app2.title != null) {
				title2 = app2.title.toString().trim();
			}

			if (title2.length() == 0) {
				title2 = "";
			} else if (!title2.substring(0, 1).matches("[a-zA-Z]+")) {
				String first2 = WordLocaleUtils.getInstance().getFirstLetter(title2);
				if (first2 != null) {
					title2 = first2;
				}
			}

			int res = collator.compare(title1, title2);
			// Equal titles fall back to the component name, a missing one first, so distinct apps keep a
			// stable order.
			if (res == 0) {
				res = app1.componentName == null ? (app2.componentName == null ? 0 : -1)
						: app2.componentName == null ? 1 : app1.componentName.compareTo(app2.componentName);
			}
			return res;
		}
	}
