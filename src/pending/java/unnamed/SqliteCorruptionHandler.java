/*
 * Android SQLite error handler that, on reported corruption, removes the damaged database files.
 * It keeps one SqliteDbWrapper cached in a shared DelegatingHolder, rebuilding it whenever a
 * different SQLiteDatabase is reported, and logs the event. A closed database has only its own
 * file deleted. An open one first has its attached-database list read and the wrapper closed, then
 * each listed file is deleted. If the list could not be read, the main file is deleted instead.
 */
package unnamed;

import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;
import android.util.Pair;

import java.io.IOException;
import java.util.List;

public final class SqliteCorruptionHandler implements DatabaseErrorHandler {
    public final BaseDialogBuilder fileDeleter;

    public final DelegatingHolder connectionHolder;

    public SqliteCorruptionHandler(BaseDialogBuilder fileDeleter, DelegatingHolder connectionHolder) {
        super();
        this.fileDeleter = fileDeleter;
        this.connectionHolder = connectionHolder;
    }

    @Override
    public final void onCorruption(SQLiteDatabase dbObj) {
        int version = SqliteConstants.VERSION;
        DelegatingHolder holder = this.connectionHolder;
        SqliteDbWrapper wrapper = (SqliteDbWrapper) holder.value;
        // Reuse the cached wrapper only when it wraps this database.
        if (wrapper == null || !wrapper.database.equals(dbObj)) {
            wrapper = new SqliteDbWrapper(dbObj);
            holder.value = wrapper;
        }
        SQLiteDatabase database = wrapper.database;
        Log.e("SupportSQLite", "Corruption reported by sqlite on database: " + wrapper + ".path");
        if (!database.isOpen()) {
            String path = database.getPath();
            // A database with no file path has nothing on disk to delete, so handling stops here.
            if (path == null) {
                return;
            }

            BaseDialogBuilder.deleteDatabaseFile(path);
        } else {
            List<Pair<String, String>> list = null;
            // Both the list query and the close swallow their failures, so the finally block's
            // deletion runs whatever happens.
            try {
                try {
                    // The list must be read before closing, because a closed database can no
                    // longer report its attachments.
                    list = database.getAttachedDbs();
                } catch (SQLiteException e) {
                }

                try {
                    wrapper.close();
                } catch (IOException e) {
                }
            } finally {
                if (list != null) {
                    // Each pair's second value is that database's file path.
                    for (Pair<String, String> pair : list) {
                        BaseDialogBuilder.deleteDatabaseFile(pair.second);
                    }
                } else {
                    String path = database.getPath();
                    if (path != null) {
                        BaseDialogBuilder.deleteDatabaseFile(path);
                    }
                }
            }
        }
    }
}
