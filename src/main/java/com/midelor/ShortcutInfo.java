/*
 * Holds one launchable entry: its title, icon, package, user, intent and component. Selection and
 * priority flags can be changed later. A process-wide list of such entries is kept in a static
 * field, and getAllShortcuts reads it under a lock on that list.
 */
package com.midelor;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.UserHandle;

import com.midelor.model.AllAppsInfoListModel;

import java.util.ArrayList;

/**
 * Represents a launchable application. An application is made of a name (or title), an intent
 * and an icon.
 */
public class ShortcutInfo {

    /**
     * Shared across all instances; readers lock on this list, so writers must lock on it too for
     * the snapshot to be consistent.
     */
    public static final ArrayList shortcuts = new ArrayList();
    public static AllAppsInfoListModel allAppsModel = null;
    public final Intent intent;
    public final String title;
    public final String packageName;
    public Bitmap icon;
    public ComponentName componentName;
    public Drawable sourceDrawable;
    public UserHandle userHandle;
    public boolean selected;
    public boolean isPriority;

    public ShortcutInfo(String title, Bitmap icon, String packageName, UserHandle user, Intent intent, ComponentName componentName) {
        this.title = title;
        this.icon = icon;
        this.packageName = packageName;
        this.userHandle = user;
        this.intent = intent;
        this.componentName = componentName;
        // A null user becomes the current process's user when the platform supports user handles;
        // otherwise it stays null.
        if (userHandle == null && com.midelor.util.Utilities.hasUserHandleSupport) {
            userHandle = android.os.Process.myUserHandle();
        }
    }

    public static ArrayList getAllShortcuts() {
        synchronized (shortcuts) {
            // Returns a shallow copy, so the caller can iterate it without holding the lock, while
            // the entries themselves are shared.
            return (ArrayList) shortcuts.clone();
        }
    }

    @Override
    public final String toString() {
        // sourceColor and realmono are always printed as -1 and false.
        return "ShortcutInfo{" +
                "mIntent=" + intent +
                ", mTitle='" + title + '\'' +
                ", mIcon=" + icon +
                ", mPackageName='" + packageName + '\'' +
                ", mComponentName=" + componentName +
                ", sourceDrawable=" + sourceDrawable +
                ", sourceColor=" + -1 +
                ", realmono=" + false +
                ", mUserHandle=" + userHandle +
                ", mSelected=" + selected +
                '}';
    }

    public interface ExtraLibInfo {
    }
}
