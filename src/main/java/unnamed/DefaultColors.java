package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** The shared empty, read-only list (Kotlin's emptyList()), under the names the callers use. */
public final class DefaultColors {
    public static final List INSTANCE = CollectionsKt.emptyList();
    public static final List DEFAULT = INSTANCE;
    public static final List DEFAULT_LIST = INSTANCE;
    public static final List EMPTY = INSTANCE;
    public static final List fallback = INSTANCE;

    private DefaultColors() {
    }
}
