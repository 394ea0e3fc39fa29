package unnamed;

import android.content.ComponentName;
import android.database.Cursor;

import com.calvofen.launcher.theme.GeometryFragment;
import com.midelor.IconCache;
import com.midelor.sort.DrawerSortByFavoriteManager;

/**
 * Runs one of several small jobs, chosen by kind, on its target.
 */
public final class AdLoadedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public AdLoadedRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 17: {
                // Queued by DrawerSortByFavoriteManager.getInstance for the new manager: reads its
                // saved records from FavoriteSortDBHelper's "favorite" table, then tells the
                // listeners.
                DrawerSortByFavoriteManager manager = (DrawerSortByFavoriteManager) target;
                try (Cursor cursor = manager.dbHelper.getReadableDatabase().query("favorite", null, null, null, null, null, null)) {
                    while (cursor.moveToNext()) {
                        DrawerSortByFavoriteManager.SortFavorite favorite = new DrawerSortByFavoriteManager.SortFavorite(
                                ComponentName.unflattenFromString(cursor.getString(cursor.getColumnIndexOrThrow("componentname"))));
                        favorite.rowId = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
                        favorite.packageName = cursor.getString(cursor.getColumnIndexOrThrow("package"));
                        favorite.installed = cursor.getLong(cursor.getColumnIndexOrThrow("installed"));
                        favorite.count = cursor.getInt(cursor.getColumnIndexOrThrow("count"));
                        favorite.lastAccess = cursor.getLong(cursor.getColumnIndexOrThrow("lastAccess"));
                        manager.favorites.add(favorite);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                manager.notifyListeners();
                break;
            }
            case 24:
                // Posted to the UI thread by GeometryFragment.refreshWallpaperCache once the
                // preview cache is replaced.
                GeometryFragment.notifyAdapterChanged((GeometryFragment) target);
                break;
            case 25: {
                // Posted on the icon cache's worker after the theme refresh: once it runs, the
                // cache is set up and getCacheEntry stops waiting.
                IconCache iconCache = (IconCache) target;
                iconCache.initialized = true;
                iconCache.initLatch.countDown();
                break;
            }
        }
    }
}
