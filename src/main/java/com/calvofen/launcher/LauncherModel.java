/*
 * Keeps the launcher's home-screen items and installed apps in memory, stores their placement in a
 * SQLite favorites table and follows package broadcasts. An item change first updates sBgDataModel
 * under sBgLock, then its database write goes through runOnWorkerThread to the single worker
 * thread, or runs at once when already on it. Package broadcasts become PackageUpdatedTask runs on
 * that worker, which change mBgAllAppsList and the item model, then post results to the Callbacks
 * on the main thread. Each posted bind checks that the callbacks taken before posting are still
 * the current ones. initialize must come before startLoader, which does nothing without callbacks.
 */
package com.calvofen.launcher;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;
import android.util.Log;

import com.calvofen.launcher.model.LoaderTask;
import com.midelor.AppInfo;
import com.midelor.IconCache;
import com.midelor.ItemInfo;
import com.midelor.compat.LauncherActivityInfoCompat;
import com.midelor.compat.LauncherAppsCompat;
import com.midelor.compat.UserHandleCompat;
import com.midelor.util.LongArrayMap;

import java.lang.ref.WeakReference;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

/**
 * The launcher's data: installed apps and the items placed on the home screen. The layout is
 * kept in SQLite; loading and writing run on the worker thread, and the screen hears of changes
 * through Callbacks on the main thread. Package broadcasts keep it in step with installs.
 */
public class LauncherModel extends BroadcastReceiver {

    /**
     * Log tag used when the database helper drops the layout on a version change.
     */
    static final String TAG = "Launcher.Model";
    /** Screen id of the empty page kept at the end while dragging. */
    public static final long EXTRA_EMPTY_SCREEN_ID = -201L;

    private static final HandlerThread sWorkerThread = new HandlerThread("launcher-loader");
    static {
        // Must run before sWorker's initializer below: static fields are set in text order, and
        // getLooper returns null for a thread that has not started.
        sWorkerThread.start();
    }
    /**
     * Runs posted tasks one at a time on the single worker thread.
     */
    public static final Handler sWorker = new Handler(sWorkerThread.getLooper());
    /** Guards sBgDataModel and the apps list. */
    public static final Object sBgLock = new Object();
    public static final BgDataModel sBgDataModel = new BgDataModel();
    /**
     * A second name for the same object, so both names read and change one model.
     */
    public static final BgDataModel sBgData = sBgDataModel;
    /** Binds held back until the workspace has laid out; Workspace posts them. */
    public static final ArrayList<Runnable> mDeferredBindRunnables = new ArrayList<>();
    /**
     * Replaced by every new LauncherModel; the static helpers below use whichever instance was
     * made last.
     */
    private static DatabaseHelper sDbHelper;
    /**
     * Highest id handed out so far; -1 means not yet read, and generateNewItemId reads it from the
     * database on first use.
     */
    private static long sMaxItemId = -1;

    /**
     * Posts to the main thread; runOnMainThread uses it when called from another thread.
     */
    public final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * The app list the package tasks change; read and written under sBgLock.
     */
    public final AllAppsList mBgAllAppsList = new AllAppsList();
    public final LauncherAppState mApp;
    final IconCache mIconCache;
    /**
     * Held weakly, so the model does not keep a destroyed screen alive; getCallback then returns
     * null.
     */
    private WeakReference<LauncherModel$Callbacks> mCallbacks;
    /**
     * The last posted load, stopped before a new one is posted.
     */
    private LoaderTask mLoaderTask;
    /**
     * Cleared by resetModelLoad under sBgLock.
     */
    public boolean mModelLoaded;

    public LauncherModel(LauncherAppState app, IconCache iconCache) {
        mApp = app;
        mIconCache = iconCache;
        // The static model and id counter are shared by every instance, so making a model forgets
        // the items an earlier one held.
        synchronized (sBgLock) {
            sDbHelper = new DatabaseHelper(app.getAppContext());
            sBgDataModel.clear();
            sMaxItemId = -1;
        }
    }

    /**
     * Replaces the callbacks under sBgLock; a bind already queued for the previous callbacks is
     * then skipped by its identity check.
     */
    public void initialize(LauncherModel$Callbacks callbacks) {
        synchronized (sBgLock) {
            mCallbacks = new WeakReference<>(callbacks);
        }
    }

    /**
     * Null when initialize was never called or the screen has been collected.
     */
    public LauncherModel$Callbacks getCallback() {
        return mCallbacks != null ? mCallbacks.get() : null;
    }

    /**
     * Loads (or, once loaded, only binds) on the worker thread; a load still running is stopped.
     */
    public void startLoader() {
        synchronized (sBgLock) {
            // With no screen to bind to, nothing is loaded.
            if (getCallback() == null) {
                return;
            }
            if (mLoaderTask != null) {
                // The old task is stopped before the new one is queued; both run on the single
                // worker, so the new one starts only after the old one returns.
                mLoaderTask.stopLocked();
            }
            mLoaderTask = new LoaderTask(mApp.getAppContext(), this);
            sWorker.post(mLoaderTask);
        }
    }

    /**
     * Clearing mLoaderTask leaves a later startLoader nothing to stop.
     */
    public void stopLoader() {
        synchronized (sBgLock) {
            if (mLoaderTask != null) {
                mLoaderTask.stopLocked();
                mLoaderTask = null;
            }
        }
    }

    /**
     * Forgets the loaded data, so the next start reads it again; reloads now if a screen is bound.
     */
    public void resetModelLoad() {
        synchronized (sBgLock) {
            mModelLoaded = false;
        }
        // Called outside the block; startLoader takes the lock itself and returns without loading
        // when no callbacks are set.
        startLoader();
    }

    public IconCache getIconCache() {
        return mIconCache;
    }

    /**
     * Compares thread ids: on the worker the runnable runs at once, so its write is done when this
     * returns; from any other thread it is queued.
     */
    public static void runOnWorkerThread(Runnable r) {
        if (sWorkerThread.getThreadId() == Process.myTid()) {
            r.run();
        } else {
            sWorker.post(r);
        }
    }

    /**
     * Same rule for the main thread: inline there, posted otherwise.
     */
    public void runOnMainThread(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mHandler.post(r);
        }
    }

    // ---------------------------------------------------------------- package changes

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any broadcast carrying EXTRA_CHANGED_PACKAGE_LIST goes to onPackagesChanged, whatever
        // its action; the rest name one package in the data URI.
        String action = intent.getAction();
        String[] packages = intent.getStringArrayExtra(Intent.EXTRA_CHANGED_PACKAGE_LIST);
        if (packages != null) {
            onPackagesChanged(action, packages);
            return;
        }
        // For package:com.example.app the scheme-specific part is com.example.app; no data or an
        // empty name ends the handling.
        String packageName = intent.getData() == null ? null : intent.getData().getSchemeSpecificPart();
        if (packageName == null || packageName.isEmpty()) {
            return;
        }
        boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
        int op;
        if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
            // ADDED with EXTRA_REPLACING is an update of an installed app, so its items stay and
            // only its info is refreshed.
            op = replacing ? PackageUpdatedTask.OP_UPDATE : PackageUpdatedTask.OP_ADD;
        } else if (Intent.ACTION_PACKAGE_CHANGED.equals(action)) {
            op = PackageUpdatedTask.OP_UPDATE;
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
            // An update sends REMOVED then ADDED with EXTRA_REPLACING; the ADDED does the work.
            if (replacing) {
                return;
            }
            op = PackageUpdatedTask.OP_REMOVE;
        } else {
            // Other actions are ignored.
            return;
        }
        // The work runs on the worker, for the current user only.
        sWorker.post(new PackageUpdatedTask(op, packageName, UserHandleCompat.myUserHandle()));
    }

    /**
     * Packages that became unavailable or suspended: their icons show disabled. Usable again, they
     * are updated, which enables them.
     */
    private void onPackagesChanged(String action, String[] packages) {
        final UserHandleCompat user = UserHandleCompat.myUserHandle();
        // Any action other than unavailable or suspended gives 0, for example available or
        // unsuspended; each package is then updated, and updateShortcuts sets isDisabled to 0 on
        // its shortcuts.
        final int reason = Intent.ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE.equals(action) ? ShortcutInfo.FLAG_DISABLED_NOT_AVAILABLE
                : Intent.ACTION_PACKAGES_SUSPENDED.equals(action) ? ShortcutInfo.FLAG_DISABLED_SUSPENDED : 0;
        if (reason == 0) {
            for (String packageName : packages) {
                sWorker.post(new PackageUpdatedTask(PackageUpdatedTask.OP_UPDATE, packageName, user));
            }
            return;
        }
        // Nothing is removed from the model or the database for these packages; only how their
        // items show changes.
        final ArrayList<String> packageNames = new ArrayList<>(java.util.Arrays.asList(packages));
        final LauncherModel$Callbacks callbacks = getCallback();
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // callbacks was taken before posting; comparing it on the main thread keeps a
                // screen set by initialize in between from getting this bind.
                if (callbacks != null && callbacks == getCallback()) {
                    callbacks.bindComponentsUnavailable(packageNames, user, reason);
                }
            }
        });
    }

    /**
     * Brings the apps list and the home screen in step with one package.
     */
    class PackageUpdatedTask implements Runnable {
        /**
         * Chosen in onReceive and onPackagesChanged; OP_REMOVE skips the activity query.
         */
        static final int OP_ADD = 1;
        static final int OP_UPDATE = 2;
        static final int OP_REMOVE = 3;

        final int mOp;
        final String mPackageName;
        final UserHandleCompat mUser;

        PackageUpdatedTask(int op, String packageName, UserHandleCompat user) {
            mOp = op;
            mPackageName = packageName;
            mUser = user;
        }

        @Override
        public void run() {
            Context context = mApp.getAppContext();
            // Activities are queried only for add and update.
            List<LauncherActivityInfoCompat> activities = mOp == OP_REMOVE ? null
                    : LauncherAppsCompat.getInstance(context).getActivityList(mPackageName, mUser);
            // The widget picker's model is reloaded for every op, before the app list changes.
            bindWidgetsModel(context);
            // An add or update that finds no launchable activity is handled as a removal.
            if (mOp == OP_REMOVE || activities == null || activities.isEmpty()) {
                removePackage(context);
                return;
            }
            ArrayList<AppInfo> added = new ArrayList<>();
            ArrayList<AppInfo> updated = new ArrayList<>();
            final ArrayList<AppInfo> removedApps = new ArrayList<>();
            synchronized (sBgLock) {
                if (mOp == OP_UPDATE) {
                    // On update the package's icon cache entries and apps are dropped first, so
                    // titles and icons load fresh; the dropped apps wait in removedApps to be
                    // matched again below.
                    mIconCache.removeEntriesForPackage(mPackageName, mUser);
                    removedApps.addAll(mBgAllAppsList.removePackage(mPackageName, mUser));
                }
                for (LauncherActivityInfoCompat activity : activities) {
                    AppInfo existing = mBgAllAppsList.find(activity.getComponentName(), mUser);
                    // A match among the dropped apps takes the place of any match in the list.
                    for (AppInfo app : removedApps) {
                        if (app.componentName.equals(activity.getComponentName())) {
                            existing = app;
                        }
                    }
                    if (existing == null) {
                        AppInfo info = new AppInfo(context, activity, mUser, mIconCache);
                        mBgAllAppsList.add(info);
                        added.add(info);
                    } else {
                        // A matched dropped app goes back into the list, so only apps with no
                        // activity left stay in removedApps. Example: a package going from
                        // activities A and B to A and C puts A back as updated, adds C as new and
                        // leaves B in removedApps.
                        if (removedApps.remove(existing)) {
                            mBgAllAppsList.add(existing);
                        }
                        mIconCache.applyIconToAppInfo(existing, activity, false);
                        updated.add(existing);
                    }
                }
            }
            // Runs after the lock is released; each helper takes sBgLock itself for its scan.
            if (!removedApps.isEmpty()) {
                removeComponents(context, removedApps);
            }
            if (!updated.isEmpty()) {
                updateShortcuts(updated);
            }
            if (!added.isEmpty()) {
                ArrayList<AppInfo> toPlace = new ArrayList<>(added);
                // Placement uses toPlace, the copy that went through
                // Launcher.hideAndPfolderAppIfNeeds, while the screen's app list gets added
                // itself.
                Launcher.hideAndPfolderAppIfNeeds(context, toPlace);
                addAndBindAddedApps(context, toPlace, added);
            }
        }

        /** Activities of the package that are gone: their items leave the home screen and the apps list. */
        private void removeComponents(Context context, ArrayList<AppInfo> apps) {
            // Only shortcuts are matched, by target component and user; they are collected under
            // the lock and deleted after it.
            ArrayList<ItemInfo> items = new ArrayList<>();
            synchronized (sBgLock) {
                for (ItemInfo item : sBgDataModel.itemsIdMap) {
                    if (!(item instanceof ShortcutInfo)) {
                        continue;
                    }
                    for (AppInfo app : apps) {
                        if (app.componentName.equals(item.getTargetComponent()) && app.user.equals(item.user)) {
                            items.add(item);
                        }
                    }
                }
            }
            // No package is named as removed, since the package stays installed; only the apps in
            // apps leave the list.
            deleteAndBindRemoved(context, items, new HashSet<String>(), apps);
        }

        /** The package's widgets came, changed or went: the widget picker's model is loaded again. */
        private void bindWidgetsModel(Context context) {
            // A fresh delegate loads the widget model on the worker; the result is handed to the
            // screen on the main thread.
            com.calvofen.launcher.model.delegate.WidgetDelegate delegate = new com.calvofen.launcher.model.delegate.WidgetDelegate(context);
            delegate.updateWidgetsModel(mApp, true);
            final com.calvofen.launcher.model.WidgetsModel model = delegate.getWidgetsModel();
            final LauncherModel$Callbacks callbacks = getCallback();
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (callbacks != null && callbacks == getCallback()) {
                        callbacks.bindAllPackages(model);
                    }
                }
            });
        }

        /**
         * Every shortcut whose target and user match an updated app takes its title and
         * description, and its icon unless customIcon is set, and is marked enabled. Only the
         * in-memory items change here; the screen hears through bindShortcutsChanged.
         */
        private void updateShortcuts(ArrayList<AppInfo> apps) {
            final ArrayList<ShortcutInfo> changed = new ArrayList<>();
            synchronized (sBgLock) {
                for (ItemInfo item : sBgDataModel.itemsIdMap) {
                    if (!(item instanceof ShortcutInfo)) {
                        continue;
                    }
                    ShortcutInfo shortcut = (ShortcutInfo) item;
                    ComponentName cn = shortcut.getTargetComponent();
                    for (AppInfo app : apps) {
                        if (app.componentName.equals(cn) && app.user.equals(shortcut.user)) {
                            shortcut.title = app.title;
                            shortcut.contentDescription = app.contentDescription;
                            if (!shortcut.customIcon) {
                                shortcut.mIcon = app.iconBitmap;
                            }
                            shortcut.isDisabled = 0;
                            changed.add(shortcut);
                        }
                    }
                }
            }
            final LauncherModel$Callbacks callbacks = getCallback();
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (callbacks != null && callbacks == getCallback()) {
                        callbacks.bindShortcutsChanged(changed, mUser);
                    }
                }
            });
        }

        private void removePackage(Context context) {
            final ArrayList<AppInfo> removedApps;
            ArrayList<ItemInfo> items;
            synchronized (sBgLock) {
                removedApps = mBgAllAppsList.removePackage(mPackageName, mUser);
                // The filter collects the package's shortcuts, folder contents and widgets,
                // widgets by their provider's package.
                items = filterItemInfos(sBgDataModel.itemsIdMap, new LauncherModel$PackageUserFilter(mPackageName, mUser));
            }
            // The icon cache is cleared outside sBgLock.
            mIconCache.removeEntriesForPackage(mPackageName, mUser);
            HashSet<String> packages = new HashSet<>();
            packages.add(mPackageName);
            deleteAndBindRemoved(context, items, packages, removedApps);
        }

        /** Deletes the items from the database and tells the screen which packages and apps went. */
        private void deleteAndBindRemoved(Context context, ArrayList<ItemInfo> items,
                                          final HashSet<String> packages, final ArrayList<AppInfo> removedApps) {
            // Each deletion changes the model at once; this runs on the worker, so
            // runOnWorkerThread runs the row deletes inline, before the screen is told.
            for (ItemInfo item : items) {
                deleteItemFromDatabase(context, item);
            }
            final LauncherModel$Callbacks callbacks = getCallback();
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (callbacks != null && callbacks == getCallback()) {
                        callbacks.bindWorkspaceComponentsRemoved(packages, mUser, removedApps);
                    }
                }
            });
        }
    }

    /**
     * Places the apps in the first free cells of the workspace, adding screens at the end when
     * the pages are full, stores them and tells the screen.
     */
    public void addAndBindAddedApps(Context context, ArrayList<AppInfo> apps, final ArrayList<AppInfo> addedApps) {
        // Gets any pages findSpaceForItem had to add.
        final ArrayList<Long> newScreens = new ArrayList<>();
        final ArrayList<ItemInfo> addNotAnimated = new ArrayList<>();
        final ArrayList<ItemInfo> addAnimated = new ArrayList<>();
        ArrayList<ItemInfo> placed = new ArrayList<>();
        for (AppInfo app : apps) {
            // Each placed item enters the model at once, so the same app twice in apps is placed
            // only once.
            if (isOnWorkspace(app.componentName, app.user)) {
                continue;
            }
            // Each search sees the items placed so far, so apps fill cells in order: on a 4x4 grid
            // with (0,0) and (1,0) taken, three apps go to (2,0), (3,0) and (0,1).
            long[] position = findSpaceForItem(context, newScreens);
            ShortcutInfo info = new ShortcutInfo(app);
            addItemToDatabase(context, info, ItemInfo.CONTAINER_DESKTOP, position[0], (int) position[1], (int) position[2]);
            placed.add(info);
        }
        // The items on the page of the last one placed bounce in; the launcher moves to that page.
        long lastScreenId = placed.isEmpty() ? -1 : placed.get(placed.size() - 1).screenId;
        // With apps placed on pages 0, 0 and 1, the two on page 0 go to addNotAnimated and the one
        // on page 1 to addAnimated; with none placed, -1 matches nothing.
        for (ItemInfo info : placed) {
            (info.screenId == lastScreenId ? addAnimated : addNotAnimated).add(info);
        }
        if (!newScreens.isEmpty()) {
            // findSpaceForItem already added the new pages to workspaceScreens; passing that same
            // list stores the order without rebuilding the model's list.
            updateWorkspaceScreenOrder(context, sBgDataModel.workspaceScreens);
        }
        final LauncherModel$Callbacks oldCallbacks = getCallback();
        // Posted even when nothing was placed, so addedApps still reach the app list.
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                LauncherModel$Callbacks cb = getCallback();
                if (cb != null && cb == oldCallbacks) {
                    cb.bindAppsAdded(newScreens, addNotAnimated, addAnimated, addedApps);
                }
            }
        });
    }

    /**
     * Matches shortcuts only, by target component and user, over every item the model holds by id.
     */
    private static boolean isOnWorkspace(ComponentName cn, UserHandleCompat user) {
        synchronized (sBgLock) {
            for (ItemInfo item : sBgDataModel.itemsIdMap) {
                if (item instanceof ShortcutInfo && cn.equals(item.getTargetComponent()) && user.equals(item.user)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The first free 1x1 cell, screen by screen: {screenId, cellX, cellY}. With every screen
     * full, a new screen is added to the model and to newScreens.
     */
    public static long[] findSpaceForItem(Context context, ArrayList<Long> newScreens) {
        // Pages are tried in workspaceScreens order; on each, cells covered by desktop items are
        // marked and the first free one wins.
        InvariantDeviceProfile grid = LauncherAppState.getInstance(context).getInvariantDeviceProfile();
        synchronized (sBgLock) {
            for (long screenId : sBgDataModel.workspaceScreens) {
                // Indexed [column][row].
                boolean[][] occupied = new boolean[grid.numColumns][grid.numRows];
                for (ItemInfo item : sBgDataModel.workspaceItems) {
                    if (item.container == ItemInfo.CONTAINER_DESKTOP && item.screenId == screenId) {
                        // Spans past the grid edge are cut off by the loop bounds and negative
                        // cells are skipped, so an item outside the grid cannot throw.
                        for (int x = item.cellX; x < item.cellX + item.spanX && x < grid.numColumns; x++) {
                            for (int y = item.cellY; y < item.cellY + item.spanY && y < grid.numRows; y++) {
                                if (x >= 0 && y >= 0) {
                                    occupied[x][y] = true;
                                }
                            }
                        }
                    }
                }
                // Row by row, left to right, so the top row fills first.
                for (int y = 0; y < grid.numRows; y++) {
                    for (int x = 0; x < grid.numColumns; x++) {
                        if (!occupied[x][y]) {
                            return new long[]{screenId, x, y};
                        }
                    }
                }
            }
            // One more than the largest page id, or 0 with no pages: with pages 0, 3 and 1 it is
            // 4. The extra empty page's -201 never wins the max.
            long screenId = 0;
            for (long id : sBgDataModel.workspaceScreens) {
                screenId = Math.max(screenId, id + 1);
            }
            // Added to the model under the lock, so the next call in the same batch finds this
            // page and its free cells.
            sBgDataModel.workspaceScreens.add(screenId);
            newScreens.add(screenId);
            return new long[]{screenId, 0, 0};
        }
    }

    // ---------------------------------------------------------------- items

    /**
     * The items (and folder contents) the filter accepts.
     */
    public static ArrayList<ItemInfo> filterItemInfos(Iterable<ItemInfo> infos, LauncherModel$ItemInfoFilter f) {
        // The set keeps an item met twice only once, for example a shortcut found both alone and
        // in a folder; the result's order is not kept.
        HashSet<ItemInfo> filtered = new HashSet<>();
        for (ItemInfo i : infos) {
            if (i instanceof ShortcutInfo) {
                ComponentName cn = i.getTargetComponent();
                // Shortcuts without a target component never reach the filter.
                if (cn != null && f.filterItem(null, i, cn)) {
                    filtered.add(i);
                }
            } else if (i instanceof FolderInfo) {
                FolderInfo folder = (FolderInfo) i;
                // Folder contents are tested with the folder as parent; the folder itself is never
                // added.
                for (ShortcutInfo s : folder.contents) {
                    ComponentName cn = s.getTargetComponent();
                    if (cn != null && f.filterItem(folder, s, cn)) {
                        filtered.add(s);
                    }
                }
            } else if (i instanceof LauncherAppWidgetInfo) {
                // A widget is an item of its provider's package.
                ComponentName cn = ((LauncherAppWidgetInfo) i).providerName;
                if (cn != null && f.filterItem(null, i, cn)) {
                    filtered.add(i);
                }
            }
        }
        return new ArrayList<>(filtered);
    }

    /**
     * Orders apps by title as the locale sorts, then by component.
     */
    public static Comparator<AppInfo> getAppNameComparator() {
        // One Collator for the comparator's life, taken for the default locale at the time of this
        // call.
        final Collator collator = Collator.getInstance();
        return new Comparator<AppInfo>() {
            @Override
            public int compare(AppInfo a, AppInfo b) {
                // Trimmed, with null as empty, so " Mail" and "Mail" tie and the component names
                // decide; when either component is null a tie stays 0.
                String titleA = a.title == null ? "" : a.title.toString().trim();
                String titleB = b.title == null ? "" : b.title.toString().trim();
                int result = collator.compare(titleA, titleB);
                if (result == 0 && a.componentName != null && b.componentName != null) {
                    result = a.componentName.compareTo(b.componentName);
                }
                return result;
            }
        };
    }

    /**
     * Synchronized on the class, so ids asked for from different threads do not repeat; the first
     * call reads MAX(_id) from favorites and later ones count up in memory.
     */
    static synchronized long generateNewItemId() {
        if (sMaxItemId < 0) {
            sMaxItemId = sDbHelper.getMaxId("favorites");
        }
        return ++sMaxItemId;
    }

    public static SQLiteDatabase getDatabase() {
        // SQLiteOpenHelper opens the database on first use and returns the same open one after.
        return sDbHelper.getWritableDatabase();
    }

    /**
     * Gives the item an id and position, keeps it in the model and inserts its row.
     */
    public static void addItemToDatabase(Context context, final ItemInfo item, long container, long screenId,
                                         int cellX, int cellY) {
        // The place is set before onAddToDatabase, so the row carries it; the new id is written as
        // _id.
        item.container = container;
        item.screenId = screenId;
        item.cellX = cellX;
        item.cellY = cellY;
        item.id = generateNewItemId();
        final ContentValues values = new ContentValues();
        item.onAddToDatabase(values);
        values.put("_id", item.id);
        // The item is in the model at once; its row is written on the worker, so a read of the
        // database right after this call may not see it yet.
        synchronized (sBgLock) {
            sBgDataModel.addItem(item);
        }
        runOnWorkerThread(new Runnable() {
            @Override
            public void run() {
                getDatabase().insert("favorites", null, values);
            }
        });
    }

    public static void addOrMoveItemInDatabase(Context context, ItemInfo item, long container, long screenId,
                                               int cellX, int cellY) {
        // Id -1 marks an item never stored: it is inserted; any other id has its row updated.
        if (item.id == -1) {
            addItemToDatabase(context, item, container, screenId, cellX, cellY);
        } else {
            moveItemInDatabase(context, item, container, screenId, cellX, cellY);
        }
    }

    public static void moveItemInDatabase(Context context, ItemInfo item, long container, long screenId,
                                          int cellX, int cellY) {
        item.container = container;
        item.screenId = screenId;
        item.cellX = cellX;
        item.cellY = cellY;
        // The whole row is written again, not only the place.
        updateItemInDatabase(context, item);
    }

    /**
     * Moves the items into one container and screen; their cells stay as set.
     */
    public static void moveItemsInDatabase(Context context, ArrayList<? extends ItemInfo> items, long container,
                                           int screen) {
        // One queued update per item; cellX and cellY keep whatever the caller set.
        for (ItemInfo item : items) {
            item.container = container;
            item.screenId = screen;
            updateItemInDatabase(context, item);
        }
    }

    /**
     * Writes the item's current fields to its row and refreshes the model's copy.
     */
    public static void updateItemInDatabase(Context context, final ItemInfo item) {
        // The values are taken now on the calling thread, so later changes to the item do not
        // reach this write.
        final ContentValues values = new ContentValues();
        item.onAddToDatabase(values);
        final String[] args = {String.valueOf(item.id)};
        synchronized (sBgLock) {
            // Removing then adding files the item again by its current container and type; an item
            // moved into a folder leaves workspaceItems. Removal goes by id, so the instance
            // stored under that id is the one dropped.
            sBgDataModel.removeItem(item.id);
            sBgDataModel.addItem(item);
        }
        runOnWorkerThread(new Runnable() {
            @Override
            public void run() {
                // The row is matched by _id; an item with no row changes nothing.
                getDatabase().update("favorites", values, "_id=?", args);
            }
        });
    }

    /**
     * Removes the item, and a folder's contents with it, from the model and the database.
     */
    public static void deleteItemFromDatabase(Context context, final ItemInfo item) {
        final ArrayList<Long> ids = new ArrayList<>();
        // A folder's contents are deleted with it; their ids are collected before the model
        // changes.
        ids.add(item.id);
        if (item instanceof FolderInfo) {
            for (ShortcutInfo s : ((FolderInfo) item).contents) {
                ids.add(s.id);
            }
        }
        synchronized (sBgLock) {
            for (long id : ids) {
                sBgDataModel.removeItem(id);
            }
            // Looked up by the item's container, so only an item whose container is a folder's id
            // finds a parent; it is then also taken out of that folder's contents.
            FolderInfo parent = sBgDataModel.folders.get(item.container);
            if (parent != null && item instanceof ShortcutInfo) {
                parent.contents.remove(item);
            }
        }
        runOnWorkerThread(new Runnable() {
            @Override
            public void run() {
                SQLiteDatabase db = getDatabase();
                for (long id : ids) {
                    // Each id is deleted with its own statement, outside any transaction.
                    db.delete("favorites", "_id=?", new String[]{String.valueOf(id)});
                }
            }
        });
    }

    /**
     * Stores the page order; the extra empty page is not stored.
     */
    public static void updateWorkspaceScreenOrder(Context context, ArrayList<Long> screens) {
        final ArrayList<Long> order = new ArrayList<>(screens);
        // EXTRA_EMPTY_SCREEN_ID is boxed to Long, so this removes the first -201 by value, not by
        // index.
        order.remove(EXTRA_EMPTY_SCREEN_ID);
        synchronized (sBgLock) {
            // When screens is the model's own list it is left as it is, -201 included, while the
            // stored order lacks it; any other list replaces the model's contents.
            if (sBgDataModel.workspaceScreens != screens) {
                sBgDataModel.workspaceScreens.clear();
                sBgDataModel.workspaceScreens.addAll(order);
            }
        }
        runOnWorkerThread(new Runnable() {
            @Override
            public void run() {
                SQLiteDatabase db = getDatabase();
                // The table is emptied and rewritten in one transaction, so a failure leaves the
                // old order. With order [3, 0, 5] the rows are (3, 0), (0, 1) and (5, 2).
                db.beginTransaction();
                try {
                    db.delete("workspaceScreens", null, null);
                    for (int i = 0; i < order.size(); i++) {
                        ContentValues values = new ContentValues();
                        values.put("_id", order.get(i));
                        values.put("screenRank", i);
                        db.insert("workspaceScreens", null, values);
                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }
        });
    }

    /**
     * The model's copy of the home screen: every item by id, the ones placed directly on pages or
     * in the dock, the folders and the page order.
     */
    public static class BgDataModel {
        /**
         * Every item added, whatever its container, folder contents included.
         */
        public final LongArrayMap<ItemInfo> itemsIdMap = new LongArrayMap<>();
        /**
         * Only items on a page or in the dock.
         */
        public final ArrayList<ItemInfo> workspaceItems = new ArrayList<>();
        public final LongArrayMap<FolderInfo> folders = new LongArrayMap<>();
        /**
         * Page ids in display order.
         */
        public final ArrayList<Long> workspaceScreens = new ArrayList<>();

        public void clear() {
            itemsIdMap.clear();
            workspaceItems.clear();
            folders.clear();
            workspaceScreens.clear();
        }

        /**
         * An id already present is replaced in the maps but appended to workspaceItems again;
         * updateItemInDatabase removes first for this reason.
         */
        public void addItem(ItemInfo item) {
            itemsIdMap.put(item.id, item);
            if (item instanceof FolderInfo) {
                folders.put(item.id, (FolderInfo) item);
            }
            if (item.container == ItemInfo.CONTAINER_DESKTOP || item.container == ItemInfo.CONTAINER_HOTSEAT) {
                workspaceItems.add(item);
            }
        }

        /**
         * An unknown id does nothing; workspaceItems drops the instance that was stored under the
         * id.
         */
        public void removeItem(long id) {
            ItemInfo item = itemsIdMap.get(id);
            if (item != null) {
                itemsIdMap.remove(id);
                folders.remove(id);
                workspaceItems.remove(item);
            }
        }
    }

    /**
     * The layout database. favorites holds one row per item: its type, its place (container is
     * -100 for a page, -101 for the dock, or a folder's id) and, for apps, the intent that starts
     * them. workspaceScreens holds the page order.
     */
    static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            // Version 2; a move from any other stored version runs onUpgrade.
            super(context, "launcher.db", null, 2);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Column names are the keys the items put in their ContentValues, for example
            // appWidgetId and appWidgetProvider from LauncherAppWidgetInfo and _id from
            // addItemToDatabase.
            db.execSQL("CREATE TABLE favorites ("
                    + "_id INTEGER PRIMARY KEY,"
                    + "title TEXT,"
                    + "intent TEXT,"
                    + "container INTEGER,"
                    + "screen INTEGER,"
                    + "cellX INTEGER,"
                    + "cellY INTEGER,"
                    + "spanX INTEGER,"
                    + "spanY INTEGER,"
                    + "itemType INTEGER,"
                    + "rank INTEGER NOT NULL DEFAULT 0,"
                    + "appWidgetId INTEGER NOT NULL DEFAULT -1,"
                    + "appWidgetProvider TEXT,"
                    + "customIcon INTEGER NOT NULL DEFAULT 0,"
                    + "icon BLOB,"
                    + "expandStyle INTEGER NOT NULL DEFAULT 0"
                    + ");");
            // _id is the page id and screenRank its place in the order.
            db.execSQL("CREATE TABLE workspaceScreens ("
                    + "_id INTEGER PRIMARY KEY,"
                    + "screenRank INTEGER"
                    + ");");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.w(TAG, "Dropping the layout on a database change from " + oldVersion + " to " + newVersion);
            // Every upgrade discards the whole layout: both tables are dropped and created empty,
            // with no migration.
            db.execSQL("DROP TABLE IF EXISTS favorites");
            db.execSQL("DROP TABLE IF EXISTS workspaceScreens");
            onCreate(db);
        }

        long getMaxId(String table) {
            android.database.Cursor c = getReadableDatabase().rawQuery("SELECT MAX(_id) FROM " + table, null);
            try {
                // MAX(_id) of the table, or 0 when the cursor has no row.
                return c.moveToNext() ? c.getLong(0) : 0;
            } finally {
                c.close();
            }
        }
    }
}
