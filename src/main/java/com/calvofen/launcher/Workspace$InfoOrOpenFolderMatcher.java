/*
 * Item matcher with two modes. Mode 0 matches only a Folder2 view whose info is the tag object and
 * is marked opened. Any other mode matches an item whose info is the tag. Both compare references,
 * so an equal but different object never matches.
 */
package com.calvofen.launcher;

import android.view.View;

import com.calvofen.launcher.folder.Folder2;

import com.midelor.ItemInfo;

final class Workspace$InfoOrOpenFolderMatcher implements Workspace$ItemOperator {
    final Object tag;
    public final int mode;

    public Workspace$InfoOrOpenFolderMatcher(int mode, Object tag) {
        this.mode = mode;
        this.tag = tag;
    }

    @Override
    public final boolean evaluate(ItemInfo info, View view, View parent) {
        boolean openMatch = false;
        Folder2 folder;
        switch(mode) {
            case 0:
                if (view instanceof Folder2) {
                    folder = (Folder2)view;
                    if (folder.getInfo() == this.tag && folder.getInfo().opened) {
                        openMatch = true;
                    }

                    return openMatch;
                }

                return false;
            default:
                return info == this.tag;
        }
    }
}
