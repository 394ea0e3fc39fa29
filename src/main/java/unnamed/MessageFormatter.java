/*
 * Concatenates a prefix, an int and, optionally, a suffix; a null prefix or suffix becomes the
 * text "null".
 */
package unnamed;

/** Builds short messages around a number. */
public final class MessageFormatter {
    private MessageFormatter() {
    }

    public static String append(int value, String prefix) {
        return prefix + value;
    }

    public static String surround(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
