/*
 * Binds one string argument and, when invoked with a database, runs one of twelve static calls
 * chosen by opCode and returns its result.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.DependencyDao_Impl;
import androidx.work.impl.model.PreferenceDao_Impl;
import androidx.work.impl.model.SystemIdInfoDao_Impl;
import androidx.work.impl.model.WorkNameDao_Impl;
import androidx.work.impl.model.WorkSpecDao_Impl;
import androidx.work.impl.model.WorkTagDao_Impl;
import androidx.work.impl.utils.StatusRunnable;
import kotlin.jvm.functions.Function1;

public final class WorkDaoDispatcher implements Function1 {
    /**
     * Values 0 to 10 select explicit cases; any other value, negative included, falls to the
     * default.
     */
    public final int opCode;
    public final String argument;

    public WorkDaoDispatcher(String str, int i) {
        this.opCode = i;
        this.argument = str;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.opCode;
        String str = this.argument;
        // The bound argument is passed unchanged as the first parameter of every call.
        switch (i) {
            case 0:
                return DependencyDao_Impl.c(str, (SqlDatabase) obj);
            case 1:
                return DependencyDao_Impl.a(str, (SqlDatabase) obj);
            case 2:
                return DependencyDao_Impl.e(str, (SqlDatabase) obj);
            case 3:
                return PreferenceDao_Impl.b(str, (SqlDatabase) obj);
            case 4:
                // Only code 4 casts its input to WorkDatabase; every other code expects a
                // SqlDatabase, so a wrong type fails with ClassCastException.
                return StatusRunnable.b(str, (WorkDatabase) obj);
            case 5:
                return SystemIdInfoDao_Impl.b(str, (SqlDatabase) obj);
            case 6:
                return WorkNameDao_Impl.b(str, (SqlDatabase) obj);
            case 7:
                return WorkSpecDao_Impl.F(str, (SqlDatabase) obj);
            case 8:
                return WorkSpecDao_Impl.j(str, (SqlDatabase) obj);
            case 9:
                return WorkSpecDao_Impl.r(str, (SqlDatabase) obj);
            case 10:
                return WorkSpecDao_Impl.h(str, (SqlDatabase) obj);
            // Any code outside 0 to 10, such as 11 or -1, reaches WorkTagDao_Impl.c.
            default:
                return WorkTagDao_Impl.c(str, (SqlDatabase) obj);
        }
    }
}
