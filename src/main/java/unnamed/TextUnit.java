/*
 * Wraps a long as a text unit type whose equality and hash follow the raw value and whose toString
 * names three known values.
 */
package unnamed;

public final class TextUnit {
    public final long value;

    public TextUnit(long value) {
        this.value = value;
    }

    public static final boolean equalsRaw(long a, long b) {
        return a == b;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof TextUnit) {
            return this.value == ((TextUnit) obj).value;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long j = this.value;
        // Folds the high 32 bits into the low ones; e.g. 4294967296 has high word 1 and low word
        // 0, so it hashes to 1.
        return (int) (j ^ (j >>> 32));
    }

    @Override
    public final String toString() {
        if (equalsRaw(this.value, 0L)) {
            return "Unspecified";
        }
        if (equalsRaw(this.value, 4294967296L)) {
            return "Sp";
        }
        if (equalsRaw(this.value, 8589934592L)) {
            return "Em";
        }
        // Any value other than the three checked ones prints as "Invalid".
        return "Invalid";
    }
}
