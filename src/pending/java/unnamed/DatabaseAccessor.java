/*
 * Wraps a WorkDatabase_Impl and an integer kind as a no-argument Function0, so the choice of
 * static call is fixed when the object is built and carried out only when invoke runs.
 */
package unnamed;

import androidx.work.impl.WorkDatabase_Impl;
import kotlin.jvm.functions.Function0;

public final class DatabaseAccessor implements Function0 {

    public final int kind;
    public final WorkDatabase_Impl database;

    public DatabaseAccessor(WorkDatabase_Impl database, int kind) {
        this.kind = kind;
        this.database = database;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        WorkDatabase_Impl database = this.database;
        // each kind selects one of WorkDatabase_Impl's static factory methods
        switch (kind) {
            case 0:
                return WorkDatabase_Impl.e(database);
            case 1:
                return WorkDatabase_Impl.f(database);
            case 2:
                return WorkDatabase_Impl.g(database);
            // Any kind outside 0 to 2, including negatives, lands here, so no kind value throws.
            default:
                return WorkDatabase_Impl.h(database);
        }
    }
}
