/*
 * Copies the two badge switch preferences into the activity's adapter and redraws the list; the
 * activity posts it half a second after each resume.
 */
package com.midelor.notify.badge.setting;

import android.preference.PreferenceManager;

class NotificationBadgeActivity$ReloadSwitchesRunnable implements Runnable {
	public final NotificationBadgeActivity activity;

	public NotificationBadgeActivity$ReloadSwitchesRunnable(NotificationBadgeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
			NotificationBadgeAdapter notiAdapter = activity.adapter;
			NotificationBadgeActivity adapterActivity = notiAdapter.activity;
			// The master switch counts as on only if its stored flag is true and the notification
			// listener is also enabled, so a listener that was turned off shows the switch off.
			notiAdapter.masterEnabled = PreferenceManager.getDefaultSharedPreferences(adapterActivity)
					.getBoolean("pref_badge_switch_master_button_state", false) && NotifyPref.isNotificationListenerEnabled(adapterActivity);
			notiAdapter.gmailEnabled = PreferenceManager.getDefaultSharedPreferences(adapterActivity)
					.getBoolean("pref_more_unread_gmail_count", false);
			notiAdapter.notifyDataSetChanged();
	}
}
