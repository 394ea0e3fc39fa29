/*
 * Tracks how often and how recently each component is started, keeping SortFavorite records both
 * in the favorites list and in the favorite table of a SQLite database. getInstance creates one
 * shared manager and hands an AdLoadedRunnable built with it to AsynHttpRequest.executeRunnable.
 * updateFavorite records a launch in memory and on disk through that same executor, then queues
 * notifyListeners. getSortedFavorites derives a deduplicated view with the most recent launch
 * first, and findFavorite looks up a single record. The favorites and listeners ArrayLists are
 * read and changed by these runnables and by callers.
 */
package com.midelor.sort;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.midelor.util.AsynHttpRequest;
import com.midelor.util.ObserverCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import unnamed.AdLoadedRunnable;
import unnamed.FavoritesSaveRunnable;

/**
 * Keeps an in-memory list of per-component records backed by "sort_favorite.db", and tells
 * listeners when a save completes, after the load and after a launch is counted.
 */
public class DrawerSortByFavoriteManager {

    public final FavoriteSortDBHelper dbHelper;
    /**
     * Raw SortFavorite records; getSortedFavorites tolerates null entries, repeated components and
     * entries whose installed is not 1.
     */
    public final ArrayList favorites;
    /**
     * Entries are cast to DrawerSortListener when notified, so an object of any other type fails
     * with ClassCastException at that point.
     */
    public final ArrayList listeners;
    /**
     * Orders by lastAccess, newest first: a record with lastAccess 500 sorts before one with 200.
     * Two nulls compare equal, a non-null left against a null right gives 1, and a null left gives
     * -1.
     */
    public static final Comparator<SortFavorite> favoriteComparator = (leftFav, rightFav) -> {
        int result = -1;
        if (leftFav == null && rightFav == null) {
            result = 0;
        } else if (leftFav != null) {
            if (rightFav == null) {
                result = 1;
            } else {
                result = Long.compare(rightFav.lastAccess, leftFav.lastAccess);
            }
        }
        return result;
    };
    /**
     * Assigned on the first getInstance call and returned unchanged by every later call.
     */
    public static DrawerSortByFavoriteManager instance;

    /**
     * Schema for the favorite table; componentname holds ComponentName.flattenToString() and is
     * indexed.
     */
    public static class FavoriteSortDBHelper extends SQLiteOpenHelper {
        public FavoriteSortDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override
        public final void onCreate(SQLiteDatabase db) {
            db.execSQL("create table if not exists favorite (_id integer not null primary key autoincrement, componentname text not null, package text not null, installed long not null, count int not null, lastAccess long not null );");
            db.execSQL("CREATE INDEX IF NOT EXISTS index_component_name on favorite (componentname);");
        }

        @Override
        public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Any version change drops the table, so stored counts and access times are discarded
            // on upgrade.
            db.execSQL("DROP TABLE IF EXISTS favorite");
            onCreate(db);
            db.execSQL("CREATE INDEX IF NOT EXISTS index_component_name on favorite (componentname);");
        }
    }

    /**
     * One component's launch record; rowId mirrors the table's _id and is the key updateFavorite
     * uses to address the row.
     */
    public static class SortFavorite {
        public int count;
        public ComponentName componentName;
        public long installed;
        public long lastAccess;
        public String packageName;
        public int rowId;

        public SortFavorite(ComponentName componentName) {
            this.componentName = componentName;
        }

        /**
         * Equality rests on componentName alone, so two records for the same component are equal
         * whatever their counts or times.
         */
        @Override
        public final boolean equals(Object obj) {
            if (!(obj instanceof SortFavorite)) {
                return false;
            }
            return componentName.equals(((SortFavorite) obj).componentName);
        }
    }

    /**
     * Called by notifyListeners and by the saveFavorites completion callback, which invokes only
     * onFavoritesLoaded.
     */
    public interface DrawerSortListener {
        void onFavoritesChanged();

        void onFavoritesLoaded();
    }

    public DrawerSortByFavoriteManager(Context context) {
        favorites = new ArrayList();
        listeners = new ArrayList();
        // Taking the application context means the shared instance keeps no reference to the
        // caller's own Activity or Service context.
        Context applicationContext = context.getApplicationContext();
        dbHelper = new FavoriteSortDBHelper(applicationContext, "sort_favorite.db", null, 2);
    }

    /**
     * Only the first call constructs the manager and queues AdLoadedRunnable with 17 and the new
     * manager; later calls ignore context and return the existing one.
     */
    public static DrawerSortByFavoriteManager getInstance(Context context) {
        DrawerSortByFavoriteManager drawerSortByFavoriteManager = instance;
        if (drawerSortByFavoriteManager == null) {
            DrawerSortByFavoriteManager drawerSortByFavoriteManager2 = new DrawerSortByFavoriteManager(context);
            instance = drawerSortByFavoriteManager2;
            AsynHttpRequest.executeRunnable(new AdLoadedRunnable(17, drawerSortByFavoriteManager2), null);
        }
        return instance;
    }

    /**
     * Counts a launch of the component, on the pool: a new component is inserted with count 1, a
     * known one has its count raised and its access time refreshed.
     */
    public final void updateFavorite(ComponentName componentName) {
        // The lookup, the write and the in-memory change all happen inside the queued runnable, so
        // this method returns before the database is touched.
        AsynHttpRequest.executeRunnable(() -> {
            SQLiteOpenHelper dbHelper = this.dbHelper;
            try {
                SortFavorite favorite = findFavorite(componentName);
                ContentValues contentValues = new ContentValues();
                // First launch: a component with no record gets a row and an in-memory record with
                // count 1, installed 1 and lastAccess set to the same now.
                if (favorite == null) {
                    long now = System.currentTimeMillis();
                    contentValues.put("componentname", componentName.flattenToString());
                    contentValues.put("package", componentName.getPackageName());
                    contentValues.put("installed", 1);
                    contentValues.put("count", 1);
                    contentValues.put("lastAccess", now);
                    long rowId = dbHelper.getWritableDatabase().insert("favorite", null, contentValues);
                    SortFavorite sortFavorite = new SortFavorite(componentName);
                    // The new row id is kept so later updates can target it by _id; insert
                    // returns -1 when the row could not be written.
                    sortFavorite.rowId = (int) rowId;
                    sortFavorite.packageName = componentName.getPackageName();
                    sortFavorite.count = 1;
                    sortFavorite.installed = 1L;
                    sortFavorite.lastAccess = now;
                    favorites.add(sortFavorite);
                } else {
                    // Repeat launch: installed is set back to 1 so the record shows again in
                    // getSortedFavorites, and the count rises by one, e.g. 3 becomes 4.
                    favorite.installed = 1L;
                    int newCount = favorite.count + 1;
                    favorite.count = newCount;
                    // The in-memory access time is refreshed along with the stored one.
                    favorite.lastAccess = System.currentTimeMillis();
                    contentValues.put("installed", 1);
                    contentValues.put("count", newCount);
                    contentValues.put("lastAccess", favorite.lastAccess);
                    dbHelper.getWritableDatabase().update("favorite", contentValues, "_id=?", new String[]{"" + favorite.rowId});
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            AsynHttpRequest.executeRunnable(this::notifyListeners, null);
        }, null);
    }

    /**
     * Tells each listener twice: the suggested keys first (onFavoritesLoaded), then the rebuild of
     * the list (onFavoritesChanged), whose posted update follows the first.
     */
    public final void notifyListeners() {
        // Iterates over a copy, so a listener may add or remove listeners during its callback
        // without a ConcurrentModificationException.
        for (Object listener : new ArrayList(listeners)) {
            ((DrawerSortListener) listener).onFavoritesLoaded();
            ((DrawerSortListener) listener).onFavoritesChanged();
        }
    }

    /**
     * Walks a copy from the end, dropping nulls, records whose installed is not 1, and any
     * component already seen, so of two records for one component the later one is kept. Example:
     * A(t=100), B(t=300), A(t=50) with maxCount 1 keeps A(t=50) and B, sorts them as B then A, and
     * returns [B].
     */
    public final List getSortedFavorites(int maxCount) {
        ArrayList arrayList = new ArrayList(favorites);
        HashSet hashSet = new HashSet();
        int size = arrayList.size() - 1;
        while (size >= 0) {
            SortFavorite sortFavorite = (SortFavorite) arrayList.get(size);
            if (sortFavorite == null || sortFavorite.installed != 1) {
                arrayList.remove(size);
            } else {
                ComponentName componentName = sortFavorite.componentName;
                if (hashSet.contains(componentName)) {
                    arrayList.remove(size);
                } else {
                    hashSet.add(componentName);
                }
            }
            size--;
        }
        Collections.sort(arrayList, favoriteComparator);
        // A positive maxCount returns a subList view of the fresh copy; zero or a negative value
        // returns the whole copy.
        return maxCount > 0 ? arrayList.subList(0, Math.min(maxCount, arrayList.size())) : arrayList;
    }

    /**
     * Searching from the end returns the last matching record; a null componentName always yields
     * null.
     */
    public final SortFavorite findFavorite(ComponentName componentName) {
        ArrayList arrayList = favorites;
        for (int size = arrayList.size() - 1; size >= 0; size--) {
            SortFavorite sortFavorite = (SortFavorite) arrayList.get(size);
            if (componentName != null && sortFavorite != null && componentName.equals(sortFavorite.componentName)) {
                return sortFavorite;
            }
        }
        return null;
    }

    /**
     * Hands both lists and this manager to FavoritesSaveRunnable; the callback that follows sends
     * only onFavoritesLoaded to each listener.
     */
    public final void saveFavorites(ArrayList arrayList, ArrayList arrayList2) {
        AsynHttpRequest.executeRunnable(new FavoritesSaveRunnable(this, arrayList, arrayList2), new ObserverCallBack() {
            @Override
            public final void back(String result) {
                Iterator it = listeners.iterator();
                while (it.hasNext()) {
                    ((DrawerSortListener) it.next()).onFavoritesLoaded();
                }
            }
        });
    }
}
