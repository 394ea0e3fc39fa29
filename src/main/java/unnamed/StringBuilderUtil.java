package unnamed;

/** StringBuilder starters. */
public final class StringBuilderUtil {
    public static StringBuilder create(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder of(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static StringBuilder newBuilder(String first, String second) {
        return new StringBuilder(first).append(second);
    }
}
