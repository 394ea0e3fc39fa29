/*
 * Thin Java wrappers over kotlin.text functions. The mask parameters are accepted but never read,
 * so each wrapper fixes its own defaults instead of taking them from the caller.
 */
package unnamed;

import java.util.List;

import kotlin.text.StringsKt;

/** Kotlin string functions (kotlin.text); a trailing int is the caller's default-argument mask. */
public final class StringSearch {
    private StringSearch() {
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    /**
     * Case-sensitive, because ignoreCase is fixed to false.
     */
    public static boolean contains(CharSequence text, char c) {
        return StringsKt.contains(text, c, false);
    }

    /**
     * Despite its name, case handling follows the ignoreCase argument, exactly as contains does.
     */
    public static boolean containsIgnoreCase(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static boolean containsText(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    /**
     * Returns -1 when other does not occur at or after startIndex.
     */
    public static int indexOf(CharSequence text, String other, int startIndex, boolean ignoreCase, int mask) {
        return StringsKt.indexOf(text, other, startIndex, ignoreCase);
    }

    public static int indexOf(CharSequence text, char c, int startIndex, int mask) {
        return StringsKt.indexOf(text, c, startIndex, false);
    }

    public static int findChar(CharSequence text, char c, int startIndex, int mask) {
        return StringsKt.indexOf(text, c, startIndex, false);
    }

    /** lastIndexOf: its callers take a file's extension; mask 6 defaults startIndex to the last index. */
    public static int findCharIndex(CharSequence text, char c, int startIndex, int mask) {
        // startIndex is ignored and the search always runs backward from the last index; "a.b.png"
        // with '.' gives 3, and empty text gives -1.
        return StringsKt.lastIndexOf(text, c, StringsKt.getLastIndex(text), false);
    }

    /** lastIndexOf, as findCharIndex. */
    public static int indexOfChar(CharSequence text, char c, int startIndex, int mask) {
        return StringsKt.lastIndexOf(text, c, StringsKt.getLastIndex(text), false);
    }

    /**
     * Searches case-sensitively from index 0; the mask is ignored.
     */
    public static int searchIndex(int mask, CharSequence text, String other) {
        return StringsKt.indexOf(text, other, 0, false);
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /**
     * Case-sensitive, and limit 0 means no limit on the number of parts; adjacent delimiters give
     * empty strings.
     */
    public static List<String> split(CharSequence text, String[] delimiters, int mask) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    /**
     * Returns text unchanged when it does not start with prefix.
     */
    public static String stripPrefix(String text, String prefix) {
        return StringsKt.removePrefix(text, prefix);
    }

    public static String stripSuffix(String text, String suffix) {
        return StringsKt.removeSuffix(text, suffix);
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }
}
