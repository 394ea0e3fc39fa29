package com.calvofen.launcher.notificationbadge;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.CallLog;
import android.service.notification.NotificationListenerService;

/**
 * Receives the badge screens' broadcasts (SetMoreAppsShowBadgeActivity, DefaultBadgeAppsActivity).
 * "Register notification listener" asks the system to bind NotificationListener again now that access may be granted;
 * "register content observer" watches the call log and the SMS inbox, and their counts (missed
 * calls 2013, unread messages 2014) go to the launcher while their switches are on.
 */
public class BadgeRegisterReceiver extends BroadcastReceiver {
    public static final String ACTION_REGISTER_NOTIFICATION_LISTENER = "com.calvofen.launcher.action_register_notification_listener";
    public static final String ACTION_REGISTER_CONTENT_OBSERVER = "com.calvofen.launcher.action_register_content_observer";
    private static final Uri SMS_INBOX = Uri.parse("content://sms/inbox");
    public static ContentObserver sObserver;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_REGISTER_NOTIFICATION_LISTENER.equals(intent.getAction())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                NotificationListenerService.requestRebind(new ComponentName(context, NotificationListener.class));
            }
        } else if (ACTION_REGISTER_CONTENT_OBSERVER.equals(intent.getAction())) {
            Context app = context.getApplicationContext();
            if (sObserver == null) {
                sObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
                    @Override
                    public void onChange(boolean selfChange) {
                        sendCounts(app);
                    }
                };
                app.getContentResolver().registerContentObserver(CallLog.Calls.CONTENT_URI, true, sObserver);
                app.getContentResolver().registerContentObserver(Uri.parse("content://sms"), true, sObserver);
            }
            sendCounts(app);
        }
    }

    static void sendCounts(Context context) {
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_more_missed_call_count", false)) {
            sendCount(2013, count(context.getContentResolver(), CallLog.Calls.CONTENT_URI, CallLog.Calls.TYPE + "=? AND " + CallLog.Calls.NEW + "=?",
                    new String[]{String.valueOf(CallLog.Calls.MISSED_TYPE), "1"}));
        }
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_more_unread_sms_count", false)) {
            sendCount(2014, count(context.getContentResolver(), SMS_INBOX, "read=?", new String[]{"0"}));
        }
    }

    private static void sendCount(int what, int count) {
        if (count >= 0) {
            NotificationListener.sendCount(what, count, null);
        }
    }

    /** The rows that match, or -1 when the provider is missing or its permission is not granted. */
    private static int count(ContentResolver resolver, Uri uri, String selection, String[] args) {
        try (Cursor cursor = resolver.query(uri, new String[]{"_id"}, selection, args, null)) {
            return cursor == null ? -1 : cursor.getCount();
        } catch (SecurityException e) {
            return -1;
        }
    }
}
