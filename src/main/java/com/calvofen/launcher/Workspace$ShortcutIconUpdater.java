/*
 * Item operator that refreshes the icons of shortcuts listed in updates. For each such
 * ShortcutInfo in a BubbleTextView, it compares whether the old icon was an unfinished
 * PreloadIconDrawable with whether the shortcut now has status flag 3. It then reapplies the
 * shortcut with the icon cache and invalidates the parent.
 */
package com.calvofen.launcher;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.midelor.ItemInfo;

import java.util.HashSet;

final class Workspace$ShortcutIconUpdater implements Workspace$ItemOperator {
    final HashSet updates;
    final Workspace workspace;

    public Workspace$ShortcutIconUpdater(Workspace workspace, HashSet updates) {
        this.workspace = workspace;
        this.updates = updates;
    }

    @Override
    public final boolean evaluate(ItemInfo info, View view, View parent) {
        if (info instanceof ShortcutInfo && (view instanceof BubbleTextView) && this.updates.contains(info)) {
            ShortcutInfo si = (ShortcutInfo)info;
            BubbleTextView bubbleTextView = (BubbleTextView)view;
            Drawable oldIcon = Workspace.getTextViewIcon(bubbleTextView);
            boolean wasPromise = oldIcon instanceof PreloadIconDrawable && ((PreloadIconDrawable)oldIcon).hasNotCompleted();
            boolean isPromise = si.hasStatusFlag(3);
            // The third argument is true only when the promise state changed, for example when a
            // preload was still in progress (wasPromise true) and the shortcut no longer has flag
            // 3 (isPromise false).
            bubbleTextView.applyFromShortcutInfo(si, this.workspace.mIconCache, wasPromise != isPromise, (int)si.container);
            if (parent != null) {
                parent.invalidate();
            }
        }

        // It returns false for every item, whether updated or not.
        return false;
    }
}
