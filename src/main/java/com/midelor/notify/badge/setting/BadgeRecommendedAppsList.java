package com.midelor.notify.badge.setting;

/** Apps whose notifications are worth a badge: mail, messaging, phone and calendar. */
public final class BadgeRecommendedAppsList {
    public static final String[] packages = {
            "com.google.android.gm", "com.google.android.apps.messaging", "com.android.mms",
            "com.google.android.dialer", "com.android.dialer", "com.whatsapp", "com.facebook.orca",
            "org.telegram.messenger", "com.google.android.calendar"};
}
