/*
 * Static Java entry points that forward to kotlin.collections functions, so Java callers can use
 * them directly. Each method passes its arguments straight through, except joinToString, which
 * fills in Kotlin's default values.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.random.Random;

/** Kotlin collection functions (kotlin.collections). */
public final class CollectionUtilsKt {
    private CollectionUtilsKt() {
    }

    /**
     * Returns every item after the first n; Kotlin throws IllegalArgumentException for a negative
     * n.
     */
    public static <T> List<T> drop(Iterable<? extends T> items, int n) {
        return CollectionsKt.drop(items, n);
    }

    public static <T> List<T> take(Iterable<? extends T> items, int n) {
        return CollectionsKt.take(items, n);
    }

    /**
     * Throws NoSuchElementException on an empty iterable, whereas firstOrNull returns null.
     */
    public static <T> T first(Iterable<? extends T> items) {
        return CollectionsKt.first(items);
    }

    public static <T> T firstOrNull(Iterable<? extends T> items) {
        return CollectionsKt.firstOrNull(items);
    }

    public static <T> T last(List<? extends T> items) {
        return CollectionsKt.last(items);
    }

    public static <T> T lastOrNull(List<? extends T> items) {
        return CollectionsKt.lastOrNull(items);
    }

    /**
     * The index comes first here but second in the Kotlin call; an index out of range gives null.
     */
    public static <T> T getOrNull(int index, List<? extends T> items) {
        return CollectionsKt.getOrNull(items, index);
    }

    public static <T> String joinToString(Iterable<? extends T> items, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, int mask) {
        // A null prefix or postfix becomes empty and a null truncated becomes "..."; when mask has
        // the bit of value 8, the limit becomes -1, meaning no limit. Example: mask 8 with limit 3
        // still joins every item. No transform is passed, so items are joined by their toString.
        return CollectionsKt.joinToString(items, separator, prefix == null ? "" : prefix, postfix == null ? "" : postfix, (mask & 8) != 0 ? -1 : limit, truncated == null ? "..." : truncated, null);
    }

    public static <T> List<T> plus(Collection<? extends T> items, Iterable<? extends T> more) {
        return CollectionsKt.plus(items, more);
    }

    public static <T> T random(Collection<? extends T> items) {
        // Uses Random.Default and throws NoSuchElementException on an empty collection.
        return CollectionsKt.random(items, Random.Default);
    }

    /**
     * sorted gives the same result as sortedWith, since both pass the comparator to the same
     * function.
     */
    public static <T> List<T> sorted(Iterable<? extends T> items, Comparator<? super T> comparator) {
        return CollectionsKt.sortedWith(items, comparator);
    }

    public static <T> List<T> sortedWith(Iterable<? extends T> items, Comparator<? super T> comparator) {
        return CollectionsKt.sortedWith(items, comparator);
    }

    public static <T> ArrayList<T> toArrayList(Collection<? extends T> items) {
        return new ArrayList<>(items);
    }

    /**
     * A null element fails when it is unboxed to int.
     */
    public static int[] toIntArray(Collection<Integer> items) {
        return CollectionsKt.toIntArray(items);
    }

    public static <T> List<T> toList(Iterable<? extends T> items) {
        return CollectionsKt.toList(items);
    }

    /**
     * Duplicate items are dropped.
     */
    public static <T> Set<T> toSet(Iterable<? extends T> items) {
        return CollectionsKt.toSet(items);
    }
}
