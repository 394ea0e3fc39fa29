/*
 * A StoreBase holding an insertion-ordered LinkedHashMap, created empty per instance.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class MapStore extends StoreBase {
    public final LinkedHashMap entries;
    public MapStore() {
        super();
        entries = new LinkedHashMap();
    };
}
