package unnamed;

/** A StringBuilder that starts with the given text. */
public final class StringBuilderUtil {
    private StringBuilderUtil() {
    }

    public static StringBuilder create(String start) {
        return new StringBuilder(start);
    }

    /** A StringBuilder holding first followed by second. */
    public static StringBuilder newBuilder(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static StringBuilder of(String first, String second) {
        return new StringBuilder(first).append(second);
    }
}
