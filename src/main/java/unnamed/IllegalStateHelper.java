package unnamed;

/** Throws for a state a method cannot go on from. */
public final class IllegalStateHelper {
    private IllegalStateHelper() {
    }

    public static void fail() {
        throw new IllegalStateException();
    }
}
