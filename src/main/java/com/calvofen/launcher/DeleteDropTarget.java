package com.calvofen.launcher;

import android.content.Context;
import android.util.AttributeSet;

import com.midelor.AppInfo;
import com.midelor.ItemInfo;

import java.util.ArrayList;

/** "Remove": the dropped item (a folder with its apps) leaves the home screen; the apps stay installed. A drawer's app is not on it. */
public class DeleteDropTarget extends ButtonDropTarget {

    public DeleteDropTarget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean supportsDrop(DragSource source, Object info) {
        return source.supportsDeleteDropTarget() && info instanceof ItemInfo && !(info instanceof AppInfo);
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
