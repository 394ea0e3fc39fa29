package com.midelor.notify.badge.setting;

import android.content.Context;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationManagerCompat;

/** Notification badge state: listener access, the paid flag and the stored badge choices. */
public final class NotifyPref {
    /** Set by ThemeColor once the user has paid; the badge feature is a paid one. */
    public static boolean isPrimeUser;
    /** Hides the lock overlay on the badge switches; nothing sets it while unpaid. */
    public static boolean overlayHidden;

    public static boolean isNotificationListenerEnabled(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    public static boolean hasNotificationAccess(Context context) {
        return isNotificationListenerEnabled(context);
    }

    public static boolean isNotificationAccessGranted(Context context) {
        return isNotificationListenerEnabled(context);
    }

    /** Badges can be switched on only by a paid user. */
    public static boolean isBadgeAvailable(Context context) {
        return isPrimeUser;
    }

    public static boolean isGmailCountEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_more_unread_gmail_count", false);
    }

    /** Packages that show a badge, joined by ";". */
    public static String getShowBadgeApps(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("pref_show_badge_app", "");
    }
}
