/*
 * Holds two final values with value equality: two pairs are equal when both halves are equal
 * (nulls allowed), and hashing and text come from the same halves.
 */
package unnamed;

import java.util.Objects;

/** A pair of values (as kotlin.Pair), with the two halves as fields. */
public class FocusSortItem<A, B> {
    public final A first;
    public final B second;

    public FocusSortItem(A first, B second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof FocusSortItem)) {
            return false;
        }
        FocusSortItem<?, ?> other = (FocusSortItem<?, ?>) o;
        return Objects.equals(first, other.first) && Objects.equals(second, other.second);
    }

    @Override
    public int hashCode() {
        // A null half counts as 0, so (null, null) hashes to 0.
        return Objects.hashCode(first) * 31 + Objects.hashCode(second);
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
