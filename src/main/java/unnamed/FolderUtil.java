package unnamed;

import android.content.Context;

import java.io.File;

/** String building and hashing helpers (the text pieces are joined in the order the callers read). */
public final class FolderUtil {
    private FolderUtil() {
    }

    /** Appends value and suffix to sb, e.g. 0 and "B" give "0B". */
    public static String append(Object value, String suffix, StringBuilder sb) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static void appendFields(StringBuilder builder, Object first, String label, Object second, String nextLabel) {
        builder.append(first).append(label).append(second).append(nextLabel);
    }

    public static String appendInt(int value, String prefix) {
        return prefix + value;
    }

    public static String appendLongTail(long value, String tail, StringBuilder builder) {
        builder.append(value);
        builder.append(tail);
        return builder.toString();
    }

    /** prefix + first + label + second + nextLabel, left open for more fields. */
    public static StringBuilder beginToString(String prefix, String label, String nextLabel, Object first, Object second) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(first).append(label).append(second).append(nextLabel);
        return sb;
    }

    /** prefix + first + label + second + nextLabel, left open for more fields. */
    public static StringBuilder buildPrefix(String prefix, Object first, String label, Object second, String nextLabel) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(first).append(label).append(second).append(nextLabel);
        return sb;
    }

    public static StringBuilder builderOf(String prefix, Object first, String label, Object second, String nextLabel) {
        return buildPrefix(prefix, first, label, second, nextLabel);
    }

    public static StringBuilder concatToBuilder(String prefix, Object first, String label, Object second, String nextLabel) {
        return buildPrefix(prefix, first, label, second, nextLabel);
    }

    /** prefix_index + suffix, e.g. (2, "layer", ".png") gives "layer_2.png", as a server wallpaper's layer is saved. */
    public static String buildName(int index, String prefix, String suffix) {
        return prefix + "_" + index + suffix;
    }

    public static String buildProgressText(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String wrap(Object value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String buildPath(StringBuilder sb, String first, String second, String third) {
        sb.append(first).append(second).append(third);
        return sb.toString();
    }

    public static String buildString(StringBuilder sb, String first, String second) {
        sb.append(first).append(second);
        return sb.toString();
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static String concat(StringBuilder sb, int value, String suffix) {
        sb.append(value).append(suffix);
        return sb.toString();
    }

    public static String concat(int value, String prefix) {
        return prefix + value;
    }

    public static String concatWithInt(Integer value, String prefix) {
        return prefix + value;
    }

    public static String join(String first, String second, String third) {
        return first + second + third;
    }

    public static String joinPath(String first, String second, String third) {
        return first + second + third;
    }

    /** start + startIndex + middle + endIndex + tail, left open for the upper bound. */
    public static StringBuilder rangeError(String start, String middle, String tail, int startIndex, int endIndex) {
        StringBuilder sb = new StringBuilder(start);
        sb.append(startIndex).append(middle).append(endIndex).append(tail);
        return sb;
    }

    public static StringBuilder startBuilder(int value, String prefix, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value).append(suffix);
        return sb;
    }

    public static boolean fileExists(File file) {
        return file.exists();
    }

    /** One step of a data-class hash: (hash + hashCode of value, 0 for null) * multiplier. */
    public static int combineHash(Object value, int hash, int multiplier) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    public static int mixHash(Object value, int hash, int multiplier) {
        return combineHash(value, hash, multiplier);
    }

    public static int hashList(Object value, int hash, int multiplier) {
        return combineHash(value, hash, multiplier);
    }

    /** True when the item has a parent folder (a null parent is the workspace or the dock). */
    public static boolean isInFolder(Object parent) {
        return parent != null;
    }

    /**
     * Whether the badge master switch needs NotifyPref.isBadgeAvailable (the paid check) first.
     * Nothing in the first commit tells when it did not, so the check is always required.
     */
    public static boolean isBadgeCheckRequired(Context context) {
        return true;
    }
}
