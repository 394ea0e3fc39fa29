/*
 * Holds a work name and a timestamp for later use: invoke casts its argument to a SQLiteConnection
 * and returns whatever WorkSpecDao_Impl.y yields for that name, timestamp and connection.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.work.impl.model.WorkSpecDao_Impl;
import kotlin.jvm.functions.Function1;

public final class WorkSpecLookup implements Function1 {

    public final long timestampMillis;
    public final String workName;

    public WorkSpecLookup(long timestampMillis, String workName) {
        this.timestampMillis = timestampMillis;
        this.workName = workName;
    }

    @Override
    public final Object invoke(Object value) {
        String workName = this.workName;
        SQLiteConnection connection = (SQLiteConnection) value;

        long l = this.timestampMillis;
        return WorkSpecDao_Impl.y(workName, l, connection);
    }
}
