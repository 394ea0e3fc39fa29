/*
 * Dialog handler that removes one package's workspace items for the current user. Matching items
 * are filtered from the model's id map and deleted through the content resolver on the worker
 * thread, while their views are removed from the workspace right away.
 */
package com.calvofen.launcher;

import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;

import com.midelor.compat.UserHandleCompat;

import java.util.ArrayList;

final class Launcher$RemovePackageItemsClickListener implements android.content.DialogInterface.OnClickListener {
    final Launcher launcher;
    final String packageName;

    public Launcher$RemovePackageItemsClickListener(Launcher launcher, String packageName) {
        super();
        this.launcher = launcher;
        this.packageName = packageName;
    }

    public final void onClick(DialogInterface dialog, int which) {
        UserHandleCompat user = UserHandleCompat.myUserHandle();
        Workspace workspace = launcher.mWorkspace;
        ArrayList packageNames = new ArrayList(1);
        packageNames.add(packageName);
        // The workspace's launcher serves as the context: it supplies the content resolver and is
        // passed to the delete task.
        Context context = workspace.mLauncher;
        ArrayList items = LauncherModel.filterItemInfos(LauncherModel.sBgDataModel.itemsIdMap, new LauncherModel$PackageUserFilter(packageName, user));
        ContentResolver resolver = context.getContentResolver();
        LauncherModel.runOnWorkerThread(new LauncherModel$DeleteItemsRunnable(items, resolver, context));
        workspace.removeItemsByPackageName(packageNames, user);
    }
}
