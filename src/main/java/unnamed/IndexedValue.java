/*
 * Immutable pair of an int position and any value. Two pairs are equal when their indexes match
 * and Assertions.areEqual accepts their values.
 */
package unnamed;

public final class IndexedValue {
    public final int index;
    public final Object value;

    public IndexedValue(int index, Object value) {
        this.index = index;
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (other instanceof IndexedValue) {
            IndexedValue r = (IndexedValue) other;
            return this.index == r.index && Assertions.areEqual(this.value, r.value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Example: index 2 with a null value hashes to 62, because a null value adds 0.
        int i = this.index * 31;
        Object obj = this.value;
        return i + (obj == null ? 0 : obj.hashCode());
    }

    @Override
    public final String toString() {
        return "IndexedValue(index=" + this.index + ", value=" + this.value + ")";
    }
}
