package unnamed;

/** A value that may be absent; EMPTY is the one absent value. */
public final class OptionalValue {
    public static final OptionalValue EMPTY = new OptionalValue(null);
    public final Object value;

    public OptionalValue(Object value) {
        this.value = value;
    }
}
