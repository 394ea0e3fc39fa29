/*
 * Item operator that marks shortcuts of the given packages and user as disabled. For each
 * ShortcutInfo shown by a BubbleTextView whose target package is listed, it adds the reason bits
 * to isDisabled, reapplies the shortcut to its view with the workspace icon cache and invalidates
 * the parent view.
 */
package com.calvofen.launcher;

import android.content.ComponentName;
import android.view.View;

import com.midelor.ItemInfo;
import com.midelor.compat.UserHandleCompat;

import java.util.HashSet;

final class Workspace$ShortcutDisabler implements Workspace$ItemOperator {
    final HashSet packageNames;
    final UserHandleCompat user;
    final int reason;

    final Workspace workspace;

    public Workspace$ShortcutDisabler(Workspace workspace, UserHandleCompat user, HashSet packageNames, int reason) {
        this.workspace = workspace;
        this.user = user;
        this.packageNames = packageNames;
        this.reason = reason;
    }

    @Override
    public final boolean evaluate(ItemInfo info, View view, View parent) {
        if (info instanceof ShortcutInfo && (view instanceof BubbleTextView)) {
            ShortcutInfo shortcutInfo = (ShortcutInfo)info;
            // Shortcuts with no target component are skipped.
            ComponentName cn = shortcutInfo.getTargetComponent();
            if (this.user.equals(shortcutInfo.user) && cn != null && this.packageNames.contains(cn.getPackageName())) {
                // OR keeps earlier reasons: isDisabled 1 with reason 4 becomes 5, and applying the
                // same reason twice changes nothing.
                shortcutInfo.isDisabled |= this.reason;
                BubbleTextView bubbleTextView = (BubbleTextView)view;
                bubbleTextView.applyFromShortcutInfo(shortcutInfo, this.workspace.mIconCache, false, (int)shortcutInfo.container);
                if (parent != null) {
                    parent.invalidate();
                }
            }
        }

        // It returns false for every item, including ones it changed.
        return false;
    }
}
