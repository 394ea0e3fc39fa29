/*
 * Creates a StringBuilder whose contents start as the given text.
 */
package unnamed;

public final class StringBuilders {
    public static StringBuilder create(String start) {
        return new StringBuilder(start);
    }
}
