/*
 * Matches an item when the package of the component it is given equals packageName and the item's
 * user equals user; the parent folder argument is never looked at.
 */
package com.calvofen.launcher;

import android.content.ComponentName;

import com.midelor.ItemInfo;
import com.midelor.compat.UserHandleCompat;

/**
 * Matches the items of one package and user.
 */
final class LauncherModel$PackageUserFilter implements LauncherModel$ItemInfoFilter {
    final String packageName;
    final UserHandleCompat user;

    public LauncherModel$PackageUserFilter(String packageName, UserHandleCompat user) {
        this.packageName = packageName;
        this.user = user;
    }

    @Override
    public final boolean filterItem(FolderInfo parent, ItemInfo info, ComponentName cn) {
        return cn.getPackageName().equals(packageName) && info.user.equals(user);
    }
}
