package unnamed;

import androidx.work.impl.model.RawWorkInfoDao_Impl;
import kotlin.jvm.functions.Function1;

public final class RawWorkInfoCallback implements Function1 {
    public final int variant;
    public final String sql;
    public final gk4 query;
    public final RawWorkInfoDao_Impl dao;

    public RawWorkInfoCallback(String sql, gk4 query, RawWorkInfoDao_Impl dao, int variant) {
        this.variant = variant;
        this.sql = sql;
        this.query = query;
        this.dao = dao;
    }

    @Override
    public final Object invoke(Object obj) {
        int variant = this.variant;
        RawWorkInfoDao_Impl dao = this.dao;
        gk4 query = this.query;
        String sql = this.sql;
        en4 connection = (en4) obj;
        switch (variant) {
            case 0:
                return RawWorkInfoDao_Impl.d(sql, query, dao, connection);
            default:
                return RawWorkInfoDao_Impl.c(sql, query, dao, connection);
        }
    }
}
