package unnamed;

/** A key told apart by its number. */
public final class IntKey {
    public final int value;

    public IntKey(int value) {
        this.value = value;
    }
}
