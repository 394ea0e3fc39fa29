package unnamed;

/** Colours as theme overlay values. */
public final class ColorFormat {
    /** RGB as six upper-case hex digits, alpha dropped. */
    public static String toHexString(int color) {
        return String.format("%06X", 0xFFFFFF & color);
    }
}
