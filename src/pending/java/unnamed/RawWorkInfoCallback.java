/*
 * Function that runs one of two static RawWorkInfoDao_Impl helpers on the SQLiteConnection it
 * receives, passing along the stored SQL, raw query and DAO. Variant 0 calls d, and any other
 * value calls c.
 */
package unnamed;

import androidx.work.impl.model.RawWorkInfoDao_Impl;
import androidx.room.RoomRawQuery;
import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

public final class RawWorkInfoCallback implements Function1 {
    public final int variant;
    public final String sql;
    public final RoomRawQuery query;
    public final RawWorkInfoDao_Impl dao;

    public RawWorkInfoCallback(String sql, RoomRawQuery query, RawWorkInfoDao_Impl dao, int variant) {
        this.variant = variant;
        this.sql = sql;
        this.query = query;
        this.dao = dao;
    }

    @Override
    public final Object invoke(Object obj) {
        int variant = this.variant;
        RawWorkInfoDao_Impl dao = this.dao;
        RoomRawQuery query = this.query;
        String sql = this.sql;
        // The argument must be a SQLiteConnection or the cast throws. The helper's result is
        // returned unchanged as this function's value.
        SQLiteConnection connection = (SQLiteConnection) obj;
        switch (variant) {
            case 0:
                return RawWorkInfoDao_Impl.d(sql, query, dao, connection);
            default:
                return RawWorkInfoDao_Impl.c(sql, query, dao, connection);
        }
    }
}
