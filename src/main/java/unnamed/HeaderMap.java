/*
 * Wraps a map and delegates equality, hashing and string form to it, so two wrappers compare equal
 * exactly when their maps do.
 */
package unnamed;

import java.util.Collections;

import java.util.HashMap;
import java.util.Map;

public final class HeaderMap {
    /**
     * Shared empty instance whose backing map is unmodifiable, so writes through EMPTY.map throw.
     */
    public static final HeaderMap EMPTY = new HeaderMap(Collections.unmodifiableMap(new HashMap()));
    public final Map map;

    public HeaderMap(Map map) {
        this.map = map;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof HeaderMap) {
            return this.map.equals(((HeaderMap) other).map);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.map.hashCode();
    }

    @Override
    public final String toString() {
        return this.map.toString();
    }
}
