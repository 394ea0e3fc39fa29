/*
 * Runs on the model worker and fills the shared models under LauncherModel.sBgLock. loadAllApps
 * rebuilds the all-apps list, then loadWorkspace reads the screens and favorites rows into
 * sBgDataModel and afterwards deletes the rows that can no longer be shown. The apps must be
 * loaded first because workspace rows look their components up in that list. Binding copies the
 * models under the lock and posts runnables to the main thread, and each runnable checks again
 * that this task's callbacks are still current. run checks the stop flag between phases, and the
 * bind runnables check it before touching the UI.
 */
package com.calvofen.launcher.model;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.calvofen.launcher.FolderInfo;
import com.calvofen.launcher.InvariantDeviceProfile;
import com.calvofen.launcher.Launcher;
import com.calvofen.launcher.LauncherAppWidgetInfo;
import com.calvofen.launcher.ProtectedComponentsHelper;
import com.calvofen.launcher.LauncherModel;
import com.calvofen.launcher.LauncherModel$Callbacks;
import com.calvofen.launcher.ShortcutInfo;
import com.midelor.AppInfo;
import com.midelor.ItemInfo;
import com.midelor.compat.LauncherActivityInfoCompat;
import com.midelor.compat.LauncherAppsCompat;
import com.midelor.compat.UserHandleCompat;
import com.midelor.util.LongArrayMap;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One load of the model on the worker thread: the installed apps, then the home screen layout
 * from the database (a first layout is made from the apps when there is none), then the binding
 * on the main thread. Once the model is loaded, a new task only binds.
 */
public class LoaderTask implements Runnable {

    private final Context mContext;
    private final LauncherModel mModel;
    /**
     * Read and written only through the synchronized methods below, so a stop from any thread is
     * seen by the worker.
     */
    private boolean mStopped;

    public LoaderTask(Context context, LauncherModel model) {
        mContext = context;
        mModel = model;
    }

    /**
     * Opens the app's page in the store.
     */
    public static Intent getMarketIntent(String packageName) {
        // Builds a URI with the market scheme, the authority details and the package as the id
        // query parameter.
        return new Intent(Intent.ACTION_VIEW).setData(new Uri.Builder()
                .scheme("market")
                .authority("details")
                .appendQueryParameter("id", packageName)
                .build());
    }

    public synchronized void stopLocked() {
        mStopped = true;
    }

    private synchronized boolean isStopped() {
        return mStopped;
    }

    /**
     * The model's callbacks while they are still oldCallbacks and this load was not stopped;
     * otherwise null, and nothing must be bound.
     */
    public LauncherModel$Callbacks tryGetCallbacks(LauncherModel$Callbacks oldCallbacks) {
        if (isStopped()) {
            return null;
        }
        LauncherModel$Callbacks callbacks = mModel.getCallback();
        // Identity comparison: a Launcher that registered new callbacks after the load began gets
        // nothing from this task.
        return callbacks != null && callbacks == oldCallbacks ? callbacks : null;
    }

    @Override
    public void run() {
        // Every later bind must still match the callbacks seen here at the start.
        LauncherModel$Callbacks callbacks = mModel.getCallback();
        if (callbacks == null) {
            return;
        }
        if (!mModel.mModelLoaded) {
            loadAllApps();
            if (isStopped()) {
                return;
            }
            loadWorkspace();
            synchronized (LauncherModel.sBgLock) {
                // A load stopped part way leaves mModelLoaded false, so the next task reads
                // everything again.
                mModel.mModelLoaded = !isStopped();
            }
        }
        if (isStopped()) {
            return;
        }
        bindWorkspace(callbacks);
        bindAllApps(callbacks);
    }

    private void loadAllApps() {
        UserHandleCompat user = UserHandleCompat.myUserHandle();
        List<LauncherActivityInfoCompat> apps = LauncherAppsCompat.getInstance(mContext).getActivityList(null, user);
        synchronized (LauncherModel.sBgLock) {
            mModel.mBgAllAppsList.clear();
            // The list is cleared even when the query returns null, which leaves no apps.
            if (apps != null) {
                for (LauncherActivityInfoCompat app : apps) {
                    mModel.mBgAllAppsList.add(new AppInfo(mContext, app, user, mModel.getIconCache()));
                }
            }
        }
    }

    private void loadWorkspace() {
        SQLiteDatabase db = LauncherModel.getDatabase();
        LauncherModel.BgDataModel data = LauncherModel.sBgDataModel;
        ArrayList<Long> itemsToRemove = new ArrayList<>();
        boolean empty;
        // Reading under sBgLock keeps bindWorkspace, which copies under the same lock, from
        // copying a half-read model.
        synchronized (LauncherModel.sBgLock) {
            data.clear();
            // Screens come in screenRank order; readItem appends after them any pages that appear
            // only in favorites rows.
            Cursor sc = db.query("workspaceScreens", new String[]{"_id"}, null, null, null, null, "screenRank");
            try {
                while (sc.moveToNext()) {
                    data.workspaceScreens.add(sc.getLong(0));
                }
            } finally {
                sc.close();
            }
            Cursor c = db.query("favorites", null, null, null, null, null, null);
            try {
                // Emptiness is judged by the row count before reading, so a table whose rows were
                // all invalid still gets no default layout.
                empty = c.getCount() == 0;
                while (c.moveToNext()) {
                    readItem(c, data, itemsToRemove);
                }
            } finally {
                c.close();
            }
            // A folder whose own row is gone keeps id -1; its contents go with it.
            for (int i = data.folders.size() - 1; i >= 0; i--) {
                // Walking from the end keeps removeAt(i) from shifting folders not yet visited.
                FolderInfo folder = data.folders.valueAt(i);
                if (folder.id == -1) {
                    for (ShortcutInfo item : folder.contents) {
                        itemsToRemove.add(item.id);
                        data.itemsIdMap.remove(item.id);
                    }
                    data.folders.removeAt(i);
                }
            }
            if (empty) {
                createDefaultLayout(data);
            }
        }
        // The deletes run only after the cursor is closed and the lock is released.
        for (long id : itemsToRemove) {
            db.delete("favorites", "_id=?", new String[]{String.valueOf(id)});
        }
    }

    private void readItem(Cursor c, LauncherModel.BgDataModel data, ArrayList<Long> itemsToRemove) {
        long id = c.getLong(c.getColumnIndexOrThrow("_id"));
        int itemType = c.getInt(c.getColumnIndexOrThrow("itemType"));
        ItemInfo item;
        if (itemType == ItemInfo.ITEM_TYPE_APPLICATION || itemType == ItemInfo.ITEM_TYPE_SHORTCUT) {
            Intent intent;
            try {
                // A missing or unparsable intent string drops the row.
                intent = Intent.parseUri(c.getString(c.getColumnIndexOrThrow("intent")), 0);
            } catch (URISyntaxException | NullPointerException e) {
                itemsToRemove.add(id);
                return;
            }
            ComponentName cn = intent.getComponent();
            // Shortcuts may have no component or no matching app; only application rows must have
            // one.
            AppInfo app = cn == null ? null : mModel.mBgAllAppsList.find(cn, UserHandleCompat.myUserHandle());
            // An app that was removed while the launcher was not running leaves the layout.
            if (itemType == ItemInfo.ITEM_TYPE_APPLICATION && app == null) {
                itemsToRemove.add(id);
                return;
            }
            // A hidden app (pref_hide_apps) keeps its row but is not shown.
            if (cn != null && ProtectedComponentsHelper.isProtectedPackage(cn.getPackageName())) {
                return;
            }
            ShortcutInfo info = app != null ? new ShortcutInfo(app) : new ShortcutInfo();
            info.itemType = itemType;
            info.intent = intent;
            // With no app behind it, the shortcut's title comes from the row.
            if (app == null) {
                info.title = c.getString(c.getColumnIndexOrThrow("title"));
            }
            info.customIcon = c.getInt(c.getColumnIndexOrThrow("customIcon")) != 0;
            byte[] icon = c.getBlob(c.getColumnIndexOrThrow("icon"));
            // The stored icon is used only when the row marks it as custom and has a blob;
            // decodeByteArray returns null for bytes it cannot decode.
            if (info.customIcon && icon != null) {
                info.mIcon = BitmapFactory.decodeByteArray(icon, 0, icon.length);
            }
            item = info;
        } else if (itemType == ItemInfo.ITEM_TYPE_FOLDER) {
            // The query sets no order, so a folder's contents may be read before its own row, and
            // the folder may already exist here.
            FolderInfo folder = findOrMakeFolder(data.folders, id);
            folder.title = c.getString(c.getColumnIndexOrThrow("title"));
            folder.expandStyle = c.getInt(c.getColumnIndexOrThrow("expandStyle"));
            item = folder;
        } else if (itemType == ItemInfo.ITEM_TYPE_APPWIDGET) {
            // Launcher.bindItems makes the views: the launcher's own widgets by LauncherLOWidgetHost, the others by the widget host.
            item = new LauncherAppWidgetInfo(c.getInt(c.getColumnIndexOrThrow("appWidgetId")));
            // The provider is stored as a flattened ComponentName; unflattenFromString gives null
            // if the string has no slash.
            String provider = c.getString(c.getColumnIndexOrThrow("appWidgetProvider"));
            ((LauncherAppWidgetInfo) item).providerName = provider == null ? null : ComponentName.unflattenFromString(provider);
        } else {
            // Widgets are placed by the widget host, not here.
            return;
        }
        item.id = id;
        item.container = c.getLong(c.getColumnIndexOrThrow("container"));
        item.screenId = c.getLong(c.getColumnIndexOrThrow("screen"));
        item.cellX = c.getInt(c.getColumnIndexOrThrow("cellX"));
        item.cellY = c.getInt(c.getColumnIndexOrThrow("cellY"));
        item.spanX = c.getInt(c.getColumnIndexOrThrow("spanX"));
        item.spanY = c.getInt(c.getColumnIndexOrThrow("spanY"));
        item.rank = c.getInt(c.getColumnIndexOrThrow("rank"));
        // Only the desktop and the dock hold items directly; any other container value is read as
        // a folder id.
        if (item.container == ItemInfo.CONTAINER_DESKTOP || item.container == ItemInfo.CONTAINER_HOTSEAT) {
            data.workspaceItems.add(item);
            // A desktop item on a page missing from workspaceScreens adds that page at the end:
            // screens [1,2] and an item on page 5 give [1,2,5].
            if (item.container == ItemInfo.CONTAINER_DESKTOP && !data.workspaceScreens.contains(item.screenId)) {
                data.workspaceScreens.add(item.screenId);
            }
        } else if (item instanceof ShortcutInfo) {
            // A shortcut with another container joins the folder with that id, which is created
            // here if its row has not been read yet.
            findOrMakeFolder(data.folders, item.container).add((ShortcutInfo) item, false);
        } else {
            // A folder or widget inside a folder is not allowed, so its row is deleted.
            itemsToRemove.add(id);
            return;
        }
        // Folder contents go into itemsIdMap too, so loadWorkspace can remove them by id when
        // their folder turns out to be missing.
        data.itemsIdMap.put(id, item);
    }

    /**
     * Returns the folder for id and puts a new one in the map on first use; id may be a folder
     * row's own id or a container value.
     */
    private static FolderInfo findOrMakeFolder(LongArrayMap<FolderInfo> folders, long id) {
        FolderInfo folder = folders.get(id);
        if (folder == null) {
            folder = new FolderInfo();
            folders.put(id, folder);
        }
        return folder;
    }

    /**
     * The first layout: the first apps by name fill the dock, the rest the pages in order.
     */
    private void createDefaultLayout(LauncherModel.BgDataModel data) {
        // Works on a copy, so sorting and hideAndPfolderAppIfNeeds leave the shared all-apps list
        // as it is.
        ArrayList<AppInfo> apps = new ArrayList<>(mModel.mBgAllAppsList.data);
        Launcher.hideAndPfolderAppIfNeeds(mContext, apps);
        Collections.sort(apps, LauncherModel.getAppNameComparator());
        InvariantDeviceProfile grid = mModel.mApp.getInvariantDeviceProfile();
        // The dock takes as many apps as it has slots or as there are apps: 5 slots and 3 apps
        // fill 3.
        int hotseatCount = Math.min(grid.numHotseatIcons, apps.size());
        for (int i = 0; i < hotseatCount; i++) {
            LauncherModel.addItemToDatabase(mContext, new ShortcutInfo(apps.get(i)), ItemInfo.CONTAINER_HOTSEAT, i, i, 0);
        }
        if (data.workspaceScreens.isEmpty()) {
            // Page 0 is added when the database held no pages, so the layout has at least one
            // page.
            data.workspaceScreens.add(0L);
        }
        ArrayList<Long> newScreens = new ArrayList<>();
        for (int i = hotseatCount; i < apps.size(); i++) {
            // Each remaining app gets the position findSpaceForItem returns, with the first value
            // passed as a long and the other two narrowed to int.
            long[] position = LauncherModel.findSpaceForItem(mContext, newScreens);
            LauncherModel.addItemToDatabase(mContext, new ShortcutInfo(apps.get(i)), ItemInfo.CONTAINER_DESKTOP,
                    position[0], (int) position[1], (int) position[2]);
        }
        LauncherModel.updateWorkspaceScreenOrder(mContext, data.workspaceScreens);
    }

    private void bindWorkspace(final LauncherModel$Callbacks oldCallbacks) {
        final ArrayList<ItemInfo> items;
        final LongArrayMap<FolderInfo> folders;
        final ArrayList<Long> screens;
        synchronized (LauncherModel.sBgLock) {
            // These copies, taken under the lock, let the main thread bind while the worker
            // changes the model again.
            items = new ArrayList<>(LauncherModel.sBgDataModel.workspaceItems);
            folders = LauncherModel.sBgDataModel.folders.clone();
            screens = new ArrayList<>(LauncherModel.sBgDataModel.workspaceScreens);
        }
        mModel.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Checked when the runnable runs rather than when it is posted, because the
                // launcher may change or the load may stop in between.
                LauncherModel$Callbacks callbacks = tryGetCallbacks(oldCallbacks);
                if (callbacks == null) {
                    return;
                }
                callbacks.startBinding();
                callbacks.bindScreens(screens);
                callbacks.bindItems(items, 0, items.size(), false);
                callbacks.bindFolders(folders);
                callbacks.finishBindingItems(false);
            }
        });
    }

    private void bindAllApps(final LauncherModel$Callbacks oldCallbacks) {
        final ArrayList<AppInfo> apps;
        synchronized (LauncherModel.sBgLock) {
            apps = new ArrayList<>(mModel.mBgAllAppsList.data);
        }
        mModel.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // A stopped or replaced launcher gets no apps, just as in bindWorkspace.
                LauncherModel$Callbacks callbacks = tryGetCallbacks(oldCallbacks);
                if (callbacks != null) {
                    callbacks.bindAllApplications(apps);
                }
            }
        });
    }
}
