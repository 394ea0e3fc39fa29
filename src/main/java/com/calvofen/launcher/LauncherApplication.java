package com.calvofen.launcher;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.midelor.ItemInfo;
import com.welrovan.lib.theme.KKStoreTabHostActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The launcher's application: it keeps the instance for code without a context and the root of
 * the app's own files.
 */
public class LauncherApplication extends Application {

    /** Directory of the app's own files: themes, folder backgrounds. */
    public static String ROOT_PATH;
    private static LauncherApplication sInstance;

    public static LauncherApplication getInstance() {
        return sInstance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        sInstance = this;
        ROOT_PATH = base.getFilesDir().getPath();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LauncherAppState.getInstance(this);
        // The theme folders (installed themes, their config) are known from the start, not only
        // once the store has been opened.
        KKStoreTabHostActivity.initRooPath(this, "");
    }

    /**
     * The dock's icons by position.
     */
    public Map<Integer, Drawable> getDockIcons() {
        HashMap<Integer, Drawable> icons = new HashMap<>();
        synchronized (LauncherModel.sBgLock) {
            for (ItemInfo item : LauncherModel.sBgDataModel.workspaceItems) {
                if (item.container == ItemInfo.CONTAINER_HOTSEAT && item instanceof ShortcutInfo
                        && ((ShortcutInfo) item).mIcon != null) {
                    icons.put((int) item.screenId, new BitmapDrawable(getResources(), ((ShortcutInfo) item).mIcon));
                }
            }
        }
        return icons;
    }

    /**
     * Which dock positions hold a folder.
     */
    public Map<Integer, Boolean> getDockFolders() {
        HashMap<Integer, Boolean> folders = new HashMap<>();
        synchronized (LauncherModel.sBgLock) {
            for (ItemInfo item : LauncherModel.sBgDataModel.workspaceItems) {
                if (item.container == ItemInfo.CONTAINER_HOTSEAT) {
                    folders.put((int) item.screenId, item instanceof FolderInfo);
                }
            }
        }
        return folders;
    }
}
