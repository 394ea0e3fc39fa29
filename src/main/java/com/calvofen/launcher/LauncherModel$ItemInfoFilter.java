package com.calvofen.launcher;

import android.content.ComponentName;

import com.midelor.ItemInfo;

/**
 * Picks items by their component; parent is the folder holding the item, or null.
 */
public interface LauncherModel$ItemInfoFilter {
    boolean filterItem(FolderInfo parent, ItemInfo info, ComponentName cn);
}
