/*
 * Pairs a name with a list of items; both fields are final, but the list is stored as passed in,
 * so its contents stay open to change through the caller's reference.
 */
package unnamed;

import java.util.Collections;

import java.util.ArrayList;
import java.util.List;

public final class NamedItemList {
    public static final int defaultFlags = 0;
    public final String name;
    public final List items;

    static {
        List immutableEmptyList = Collections.unmodifiableList(new ArrayList());
    }

    public NamedItemList(String name, List list) {
        this.name = name;
        this.items = list;
    }
}
