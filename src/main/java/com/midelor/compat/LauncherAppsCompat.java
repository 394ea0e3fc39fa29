/*
 * Adapts the system LauncherApps service to the UserHandleCompat and LauncherActivityInfoCompat
 * wrappers. getInstance builds one shared object from the application context. Each query unwraps
 * the profile's handle, asks the service and wraps each answer. Starting an activity goes straight
 * to the service's startMainActivity.
 */
package com.midelor.compat;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.graphics.Rect;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the system LauncherApps service.
 */
public class LauncherAppsCompat {
    /**
     * Set by getInstance on its first call and then shared; the constructor is public, so other
     * objects can exist beside it.
     */
    public static LauncherAppsCompat instance;
    public final LauncherApps launcherApps;

    public LauncherAppsCompat(Context context) {
        launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
    }

    public static synchronized LauncherAppsCompat getInstance(Context context) {
        if (instance == null) {
            // The application context is kept rather than the caller's, so an activity passed in
            // is not held by the shared object.
            instance = new LauncherAppsCompat(context.getApplicationContext());
        }
        return instance;
    }

    /** The launchable activities of packageName, or of every package when it is null. */
    public List<LauncherActivityInfoCompat> getActivityList(String packageName, UserHandleCompat user) {
        List<LauncherActivityInfo> list = launcherApps.getActivityList(packageName, user.user);
        // Sized to the service's list, so adding one wrapper per entry needs no growth; an empty
        // list gives an empty result.
        ArrayList<LauncherActivityInfoCompat> result = new ArrayList<>(list.size());
        for (LauncherActivityInfo info : list) {
            result.add(new LauncherActivityInfoCompat(info));
        }
        return result;
    }

    /** Null when nothing launchable answers the intent. */
    public LauncherActivityInfoCompat resolveActivity(Intent intent, UserHandleCompat user) {
        LauncherActivityInfo info = launcherApps.resolveActivity(intent, user.user);
        return info == null ? null : new LauncherActivityInfoCompat(info);
    }

    public void startActivityForProfile(ComponentName component, UserHandleCompat user, Rect sourceBounds, Bundle opts) {
        launcherApps.startMainActivity(component, user.user, sourceBounds, opts);
    }
}
