package com.calvofen.launcher;

import com.midelor.AppInfo;
import com.midelor.ItemInfo;
import com.midelor.compat.UserHandleCompat;
import com.midelor.util.LongArrayMap;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * What the model tells the screen; every call arrives on the main thread.
 */
public interface LauncherModel$Callbacks {

    /** A load starts binding: the screen drops what it shows. */
    void startBinding();

    void bindScreens(ArrayList<Long> orderedScreenIds);

    void bindItems(ArrayList<ItemInfo> shortcuts, int start, int end, boolean forceAnimateIcons);

    void bindFolders(LongArrayMap<FolderInfo> folders);

    void finishBindingItems(boolean upgradePath);

    void bindAllApplications(ArrayList<AppInfo> apps);

    /** Newly installed apps: new screens, the items placed for them and the apps themselves. */
    void bindAppsAdded(ArrayList<Long> newScreens, ArrayList<ItemInfo> addNotAnimated,
                       ArrayList<ItemInfo> addAnimated, ArrayList<AppInfo> addedApps);

    void bindShortcutsChanged(ArrayList<ShortcutInfo> updated, UserHandleCompat user);

    /** Packages that became unavailable or suspended (the ShortcutInfo.FLAG_DISABLED_ reason): their items show disabled. */
    void bindComponentsUnavailable(ArrayList<String> packageNames, UserHandleCompat user, int reason);

    /** The widgets of the installed packages, loaded again after a package change, for the widget picker. */
    void bindAllPackages(com.calvofen.launcher.model.WidgetsModel model);

    /** Removed packages: their items leave the workspace and their apps the app list. */
    void bindWorkspaceComponentsRemoved(HashSet<String> packageNames, UserHandleCompat user,
                                        ArrayList<AppInfo> removedApps);
}
