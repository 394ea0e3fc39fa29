package unnamed;

import java.util.Objects;

public final class ObjectPair {
    public final Object first;
    public final Object second;

    public ObjectPair(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ObjectPair)) {
            return false;
        }
        ObjectPair other = (ObjectPair) obj;
        Object aux = this.first;
        Object aux2 = this.second;
        // Null components equal only null components.
        return Objects.equals(other.first, aux) && Objects.equals(other.second, aux2);
    }

    @Override
    public final int hashCode() {
        Object obj = this.first;
        Object obj2 = this.second;
        // Null hashes as 0. Because XOR is symmetric, (a, b) and (b, a) share a hash, and two
        // equal elements hash to 0.
        return (obj == null ? 0 : obj.hashCode()) ^ (obj2 != null ? obj2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "Pair{" + this.first + " " + this.second + "}";
    }
}
