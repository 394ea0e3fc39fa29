package com.calvofen.launcher;

import android.content.Context;
import android.util.AttributeSet;

import com.midelor.ItemInfo;

import java.util.ArrayList;

/** "Remove": the dropped item (a folder with its apps) leaves the home screen; the apps stay installed. */
public class DeleteDropTarget extends ButtonDropTarget {

    public DeleteDropTarget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean supportsDrop(DragSource source, Object info) {
        return source.supportsDeleteDropTarget() && info instanceof ItemInfo;
    }

    @Override
    protected void completeDrop(DragObject d) {
        ItemInfo info = (ItemInfo) d.dragInfo;
        if (info instanceof FolderInfo) {
            for (ShortcutInfo item : new ArrayList<>(((FolderInfo) info).contents)) {
                LauncherModel.deleteItemFromDatabase(mLauncher, item);
            }
        }
        LauncherModel.deleteItemFromDatabase(mLauncher, info);
    }
}
