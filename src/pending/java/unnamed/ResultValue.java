/*
 * Boxes any value, including a Failure, and compares and hashes by that value, with null hashing
 * to 0. The shared NULL marker stands in for null, and unwrapOrNull turns it back into null.
 */
package unnamed;

import kotlin.Result.Failure;

public final class ResultValue {
    public static final NullMarker NULL = new NullMarker();
    public final Object value;

    public ResultValue(Object obj) {
        this.value = obj;
    }

    public static final Object unwrapOrNull(Object obj) {
        if (obj instanceof NullMarker) {
            return null;
        }
        return obj;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        return (other instanceof ResultValue) && Assertions.equal(this.value, ((ResultValue) other).value);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        Object obj = this.value;
        if (obj == null) {
            return 0;
        }
        return obj.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        Object obj = this.value;
        // A Failure prints as its own string; any other value prints as Value(...).
        return obj instanceof Failure ? ((Failure) obj).toString() : "Value(" + obj + ')';
    }
}
