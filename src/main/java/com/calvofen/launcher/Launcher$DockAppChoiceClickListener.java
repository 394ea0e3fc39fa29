/*
 * Dialog click handler that replaces a dock icon with the app chosen from a list, then launches
 * that app. The new ShortcutInfo keeps the old item's cell, screen, id and container but takes its
 * title, icon, intent, user and flags from the chosen AppInfo, so the database update targets the
 * same item id. The view must be a BubbleTextView tagged with a ShortcutInfo.
 */
package com.calvofen.launcher;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.midelor.AppInfo;
import com.midelor.compat.UserHandleCompat;

import java.util.ArrayList;

final class Launcher$DockAppChoiceClickListener implements android.content.DialogInterface.OnClickListener {
    final Launcher launcher;
    final ArrayList list;
    final View view;

    public Launcher$DockAppChoiceClickListener(Launcher launcher, ArrayList list, View view) {
        super();
        this.launcher = launcher;
        this.list = list;
        this.view = view;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // The tapped index must be a valid position in list.
        AppInfo appInfo = (AppInfo) list.get(which);
        ShortcutInfo oldInfo = (ShortcutInfo) view.getTag();
        ShortcutInfo newInfo = new ShortcutInfo();
        newInfo.cellX = oldInfo.cellX;
        newInfo.cellY = oldInfo.cellY;
        newInfo.screenId = oldInfo.screenId;
        newInfo.id = oldInfo.id;
        newInfo.container = oldInfo.container;
        newInfo.mIcon = appInfo.iconBitmap;
        newInfo.title = appInfo.title;
        Intent intent = appInfo.intent;
        newInfo.intent = intent;
        newInfo.user = appInfo.user;
        newInfo.flags = appInfo.flags;
        newInfo.firstInstallTime = appInfo.firstInstallTime;
        newInfo.customIcon = true;
        BubbleTextView iconView = (BubbleTextView) view;
        // The icon cache entry for the app's component and the current user is removed before the
        // view is rebound, so the rebind does not reuse that cached entry.
        Launcher.getIconCache(launcher).removeEntry(intent.getComponent(), UserHandleCompat.myUserHandle());
        iconView.applyFromShortcutInfoForDock(newInfo, Launcher.getIconCache(launcher), newInfo.container);
        LauncherModel.updateItemInDatabase(launcher, newInfo);
        CharSequence packageName = appInfo.componentName.getPackageName();
        Context context = launcher.getApplicationContext();
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName.toString());
        // An app without a launch intent is not started, but the dock icon is still replaced and
        // the dialog is still dismissed.
        if (launchIntent != null) {
            launchIntent.addCategory("android.intent.category.LAUNCHER");
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(launchIntent);
        }
        dialog.dismiss();
    }
}
