/*
 * Immutable wrapper around a single packed int. Equality, hash code and string form depend on that
 * int alone, so instances with equal bits compare equal and hash alike.
 */
package unnamed;

public final class PointerKeyboardModifiers {
    public final int packedValue;

    public PointerKeyboardModifiers(int packedValue) {
        this.packedValue = packedValue;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof PointerKeyboardModifiers
                && packedValue == ((PointerKeyboardModifiers) other).packedValue;
    }

    @Override
    public final int hashCode() {
        // The packed int itself serves as the hash, which stays consistent with equals comparing
        // only that field.
        return packedValue;
    }

    @Override
    public final String toString() {
        return "PointerKeyboardModifiers(packedValue=" + packedValue + ')';
    }
}
