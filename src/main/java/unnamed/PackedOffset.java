package unnamed;

/** Reads the two floats packed into one long: x in the high 32 bits, y in the low 32. */
public final class PackedOffset {
    private PackedOffset() {
    }

    public static float xOf(long packed) {
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    public static float yOf(long packed) {
        return Float.intBitsToFloat((int) (packed & 0xffffffffL));
    }
}
