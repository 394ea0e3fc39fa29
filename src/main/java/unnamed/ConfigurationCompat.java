/*
 * Static throw helpers: eight methods that take a message each throw IllegalArgumentException with
 * that message, whatever their names, and one throws ConcurrentModificationException with no
 * message. None returns normally, so code after a call never runs.
 */
package unnamed;

import java.util.ConcurrentModificationException;

/** Throw helpers for failed argument checks; each throws at once. */
public final class ConfigurationCompat {
    /**
     * The private constructor keeps the class static-only.
     */
    private ConfigurationCompat() {
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void checkArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void reportError(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void report(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void raise(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void raiseInvalid(String message) {
        throw new IllegalArgumentException(message);
    }

    /**
     * Despite its name this writes no log; it throws like the others.
     */
    public static void logError(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwConcurrentModification() {
        throw new ConcurrentModificationException();
    }
}
