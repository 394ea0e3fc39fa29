/*
 * Always throws IllegalArgumentException with the given message.
 */
package unnamed;

/** Failed argument check. */
public final class ArgumentCheck {
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
