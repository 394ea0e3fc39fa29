package unnamed;

/** Throws for a range whose ends are the wrong way round. */
public final class OrderErrors {
    private OrderErrors() {
    }

    public static void reversed(String prefix, int from, String middle, int to, String suffix) {
        throw new IllegalArgumentException(prefix + from + middle + to + suffix);
    }
}
