package com.midelor.util;

import java.util.Collection;
import java.util.Map;
import java.util.Objects;

/**
 * Null-safe emptiness checks on collections and maps.
 */
public class CollectionUtils {

    /** True for null or empty. */
    public static boolean isEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    /** True only for a non-null collection with at least one element. */
    public static boolean isNotEmpty(Collection collection) {
        return collection != null && !collection.isEmpty();
    }

    public static boolean hasElements(Collection collection) {
        return isNotEmpty(collection);
    }

    public static boolean hasItems(Collection collection) {
        return isNotEmpty(collection);
    }

    public static boolean hasAny(Collection collection) {
        return isNotEmpty(collection);
    }

    public static boolean isNotEmptyMap(Map map) {
        return map != null && !map.isEmpty();
    }

    public static boolean hasEntries(Map map) {
        return isNotEmptyMap(map);
    }

    public static void checkNotNull(Object value) {
        Objects.requireNonNull(value);
    }
}
