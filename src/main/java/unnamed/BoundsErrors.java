package unnamed;

/** Throws for an index past a size. */
public final class BoundsErrors {
    private BoundsErrors() {
    }

    public static void tooLarge(int index, int size, String middle, String prefix) {
        throw new IndexOutOfBoundsException(prefix + index + middle + size + ").");
    }
}
