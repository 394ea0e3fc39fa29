/*
 * Model filter that sorts items into two removal groups when their component is in componentNames
 * and their user matches. Items inside a folder go into a per-folder list in folderAppsToRemove;
 * other items are looked up in children (item to view), and their views are added to
 * childrenToRemove. It returns true for every item it collects.
 */
package com.calvofen.launcher;

import android.content.ComponentName;
import android.view.View;

import com.midelor.ItemInfo;
import com.midelor.compat.UserHandleCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import unnamed.FolderUtil;

final class Workspace$RemovedComponentFilter implements LauncherModel$ItemInfoFilter {
    final HashSet componentNames;
    final UserHandleCompat user;
    final HashMap folderAppsToRemove;
    final ArrayList childrenToRemove;
    final HashMap children;

    public Workspace$RemovedComponentFilter(HashSet componentNames, UserHandleCompat user, HashMap folderAppsToRemove, ArrayList childrenToRemove, HashMap map) {
        this.componentNames = componentNames;
        this.user = user;
        this.folderAppsToRemove = folderAppsToRemove;
        this.childrenToRemove = childrenToRemove;
        this.children = map;
    }

    @Override
    public final boolean filterItem(FolderInfo parent, ItemInfo info, ComponentName cn) {
        if (FolderUtil.isInFolder(parent)) {
            if (!this.componentNames.contains(cn) || !info.user.equals(this.user)) {
                return false;
            }

            ArrayList folderInfos;
            // The list is created on first use, so two matching apps in one folder share it: the
            // first call creates and stores it, the second appends.
            if (this.folderAppsToRemove.containsKey(parent)) {
                folderInfos = (ArrayList)this.folderAppsToRemove.get(parent);
            } else {
                folderInfos = new ArrayList();
                this.folderAppsToRemove.put(parent, folderInfos);
            }

            // Folder contents are cast to ShortcutInfo; any other type would throw
            // ClassCastException.
            folderInfos.add((ShortcutInfo)info);
            return true;
        } else if (this.componentNames.contains(cn) && info.user.equals(this.user)) {
            // If the item has no entry in children, null is added to childrenToRemove.
            View toRemove = (View)this.children.get(info);
            this.childrenToRemove.add(toRemove);
            return true;
        } else {
            return false;
        }
    }
}
