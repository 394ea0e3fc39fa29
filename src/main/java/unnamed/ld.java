package unnamed;

/** Failed argument check. */
public final class ld {
    public static void o(String message) {
        throw new IllegalArgumentException(message);
    }
}
