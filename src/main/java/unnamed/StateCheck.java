/*
 * Every message method throws IllegalStateException whatever its name, so log, report and the rest
 * never return normally. getColorMode is the only method that returns a value.
 */
package unnamed;

import android.content.res.Configuration;

/** Failed checks: every message method throws IllegalStateException with its message. */
public final class StateCheck {
    public static void error(String message) {
        throw new IllegalStateException(message);
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void log(String message) {
        throw new IllegalStateException(message);
    }

    public static void logError(String message) {
        throw new IllegalStateException(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void raise(String message) {
        throw new IllegalStateException(message);
    }

    public static void report(String message) {
        throw new IllegalStateException(message);
    }

    /**
     * Returns the configuration's colorMode bit field unchanged.
     */
    public static int getColorMode(Configuration configuration) {
        return configuration.colorMode;
    }
}
