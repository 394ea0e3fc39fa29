/*
 * Immutable two-value holder whose equality and hash are based on both parts, with null allowed in
 * either slot.
 */
package unnamed;

import java.util.Objects;

public final class ObjectPair {
    public final Object first;
    public final Object second;

    public ObjectPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ObjectPair)) {
            return false;
        }
        ObjectPair other = (ObjectPair) obj;
        return Objects.equals(other.first, this.first) && Objects.equals(other.second, this.second);
    }

    /**
     * A null part counts as 0, and the parts are combined with XOR, so (a, b) and (b, a) hash
     * alike. For example, hashes 6 and 3 give 6 ^ 3 = 5.
     */
    @Override
    public final int hashCode() {
        return (this.first == null ? 0 : this.first.hashCode()) ^ (this.second != null ? this.second.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "Pair{" + this.first + " " + this.second + "}";
    }
}
