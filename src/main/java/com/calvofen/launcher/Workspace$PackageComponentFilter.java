/*
 * Model filter that matches items whose component's package is in packageNames and whose user
 * equals the given user. As a side effect it adds each matching component to the caller's
 * componentNames set, so after a pass the set holds all matched components.
 */
package com.calvofen.launcher;

import android.content.ComponentName;

import com.midelor.ItemInfo;
import com.midelor.compat.UserHandleCompat;

import java.util.HashSet;

final class Workspace$PackageComponentFilter implements LauncherModel$ItemInfoFilter {
    final HashSet packageNames;
    final UserHandleCompat user;
    final HashSet componentNames;

    public Workspace$PackageComponentFilter(HashSet packageNames, UserHandleCompat user, HashSet componentNames) {
        this.packageNames = packageNames;
        this.user = user;
        this.componentNames = componentNames;
    }

    @Override
    public final boolean filterItem(FolderInfo fInfo, ItemInfo info, ComponentName cn) {
        // cn is dereferenced before any other check, so the caller must pass a non-null component.
        if (this.packageNames.contains(cn.getPackageName()) && info.user.equals(this.user)) {
            this.componentNames.add(cn);
            return true;
        }

        return false;
    }
}
