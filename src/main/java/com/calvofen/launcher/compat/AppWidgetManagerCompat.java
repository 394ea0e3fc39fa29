/*
 * Wraps the system AppWidgetManager and UserManager in one shared instance that the widget model
 * calls. getAllProviders collects the installed widget providers of each profile returned by
 * UserManager into one list. getUser resolves a launcher provider info to a user handle, using the
 * current user when the info has no system provider behind it.
 */
package com.calvofen.launcher.compat;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.os.UserHandle;
import android.os.UserManager;

import com.calvofen.launcher.LauncherAppWidgetProviderInfo;
import com.midelor.compat.UserHandleCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * The system AppWidgetManager as the widget model calls it (WidgetsModel, WidgetDelegate).
 */
public class AppWidgetManagerCompat {
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static AppWidgetManagerCompat sInstance;
    private final AppWidgetManager mAppWidgetManager;
    private final UserManager mUserManager;

    private AppWidgetManagerCompat(Context context) {
        mAppWidgetManager = AppWidgetManager.getInstance(context);
        mUserManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
    }

    /**
     * Synchronized, so two threads calling this at the same time still create only one instance.
     */
    public static synchronized AppWidgetManagerCompat getInstance(Context context) {
        if (sInstance == null) {
            // The application context is kept, so the shared instance does not hold on to the
            // caller's context, such as an activity.
            sInstance = new AppWidgetManagerCompat(context.getApplicationContext());
        }
        return sInstance;
    }

    /** The widget providers of every profile of this user. */
    public List<AppWidgetProviderInfo> getAllProviders() {
        ArrayList<AppWidgetProviderInfo> providers = new ArrayList<>();
        // The providers of each profile are appended in the order the profiles are returned.
        for (UserHandle user : mUserManager.getUserProfiles()) {
            providers.addAll(mAppWidgetManager.getInstalledProvidersForProfile(user));
        }
        return providers;
    }

    /** The launcher's own widgets (no provider activity) belong to this user. */
    public UserHandleCompat getUser(LauncherAppWidgetProviderInfo info) {
        // An info with a null providerInfo is treated as the current user's own; any other info
        // uses the profile it reports.
        return info.providerInfo == null ? UserHandleCompat.myUserHandle() : UserHandleCompat.fromUser(info.getProfile());
    }
}
