package unnamed;

/** String building and hashing helpers (the text pieces are joined in the order the callers read). */
public final class ConcatHelpers {
    private ConcatHelpers() {
    }

    public static void appendAll(StringBuilder builder, Object first, String label, Object second, String nextLabel) {
        builder.append(first).append(label).append(second).append(nextLabel);
    }

    public static String concat(String first, Object value, String last) {
        return first + value + last;
    }

    /** prefix + first + label + second. */
    public static String concat(String prefix, int first, int second, String label) {
        return prefix + first + label + second;
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat3(String first, String second, String third) {
        return first + second + third;
    }

    public static String join(String first, String second, String third) {
        return first + second + third;
    }

    /** Launcher-style class name of a package entry: the package name followed by suffix. */
    public static String resolveClassName(String packageName, String suffix) {
        return packageName + suffix;
    }

    public static StringBuilder labeledValue(long value, String label, String nextLabel) {
        StringBuilder sb = new StringBuilder(label);
        sb.append(value).append(nextLabel);
        return sb;
    }

    /** One step of a data-class hash: (hash + hashCode of value, 0 for null) * multiplier. */
    public static int combineHash(int hash, int multiplier, Object value) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    public static int hashWith(int hash, int multiplier, Object value) {
        return combineHash(hash, multiplier, value);
    }

    public static int mixHash(int hash, int multiplier, Object value) {
        return combineHash(hash, multiplier, value);
    }
}
