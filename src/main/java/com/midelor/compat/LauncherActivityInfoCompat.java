/*
 * Each getter forwards to the wrapped LauncherActivityInfo on every call, except getUser, which
 * converts the platform UserHandle through UserHandleCompat.fromUser.
 */
package com.midelor.compat;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.graphics.drawable.Drawable;

/**
 * Wraps a LauncherActivityInfo: one launchable activity of one user profile.
 */
public class LauncherActivityInfoCompat {
    public final LauncherActivityInfo info;

    public LauncherActivityInfoCompat(LauncherActivityInfo info) {
        this.info = info;
    }

    public ComponentName getComponentName() {
        return info.getComponentName();
    }

    public UserHandleCompat getUser() {
        return UserHandleCompat.fromUser(info.getUser());
    }

    public CharSequence getLabel() {
        return info.getLabel();
    }

    public ApplicationInfo getApplicationInfo() {
        return info.getApplicationInfo();
    }

    /** The activity's icon at the given screen density. */
    public Drawable getIcon(int density, Context context) {
        // The density is a DPI value passed to LauncherActivityInfo.getIcon; 0 asks the platform
        // for its default density.
        return info.getIcon(density);
    }
}
