/*
 * Writes the drawer's favourite records to the favorite table on the thread that runs it. Each
 * saved record is updated by its flattened component name, or inserted when no row matches, and
 * the new row id is written back to the record. The rows of the removed records are then deleted.
 * Any exception stops the remaining writes and is only printed; writes already made are kept,
 * since no transaction is opened.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.midelor.sort.DrawerSortByFavoriteManager;

import java.util.ArrayList;

/**
 * Saves the drawer's favourite records: each record of the first list is updated by its component
 * name, or inserted when the table has none; the records of the second list are deleted.
 */
public final class FavoritesSaveRunnable implements Runnable {
    private final DrawerSortByFavoriteManager manager;
    private final ArrayList saved;
    private final ArrayList removed;

    public FavoritesSaveRunnable(DrawerSortByFavoriteManager manager, ArrayList saved, ArrayList removed) {
        this.manager = manager;
        this.saved = saved;
        this.removed = removed;
    }

    @Override
    public void run() {
        try {
            SQLiteDatabase db = manager.dbHelper.getWritableDatabase();
            for (Object o : saved) {
                DrawerSortByFavoriteManager.SortFavorite favorite = (DrawerSortByFavoriteManager.SortFavorite) o;
                String name = favorite.componentName.flattenToString();
                ContentValues values = new ContentValues();
                // When the record has no package name, the component's own package is used.
                values.put("package", favorite.packageName != null ? favorite.packageName : favorite.componentName.getPackageName());
                values.put("installed", favorite.installed);
                values.put("count", favorite.count);
                values.put("lastAccess", favorite.lastAccess);
                // update returns the number of rows changed. A result of 0 means no row has this
                // name yet, so the name is added to the values and the row is inserted.
                if (db.update("favorite", values, "componentname=?", new String[]{name}) == 0) {
                    values.put("componentname", name);
                    favorite.rowId = (int) db.insert("favorite", null, values);
                }
            }
            for (Object o : removed) {
                db.delete("favorite", "componentname=?",
                        new String[]{((DrawerSortByFavoriteManager.SortFavorite) o).componentName.flattenToString()});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
