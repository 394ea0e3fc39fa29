/*
 * Immutable ValueHolder that wraps a single long value.
 */
package unnamed;

public final class LongValueHolder implements ValueHolder {
    public final long value;

    public LongValueHolder(long j) {
        this.value = j;
    }
}
