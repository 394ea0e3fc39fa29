package unnamed;

/** A code told apart by its number. */
public final class IntCode {
    public final int value;

    public IntCode(int value) {
        this.value = value;
    }
}
