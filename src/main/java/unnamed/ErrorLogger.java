/*
 * Gathers throw helpers that end the caller at once, and two logError methods that only write to
 * the Android error log under the tag ErrorLogger. Despite their names, e, report and both log
 * methods throw instead of logging.
 */
package unnamed;

import android.util.Log;

/** Throw helpers for broken invariants, and error logging. */
public final class ErrorLogger {
    private static final String TAG = "ErrorLogger";

    private ErrorLogger() {
    }

    public static void e(String message) {
        throw new RuntimeException(message);
    }

    public static void report(String message) {
        throw new RuntimeException(message);
    }

    public static void log(String message) {
        throw new RuntimeException(message);
    }

    /**
     * The AssertionError wraps the cause and is an Error, so a catch block for Exception does not
     * stop it.
     */
    public static void log(String message, Throwable cause) {
        throw new AssertionError(message, cause);
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void unexpectedItem() {
        throw new IllegalStateException("Unexpected item");
    }

    /** Logs; the caller goes on. */
    public static void logError(String message, Throwable e) {
        Log.e(TAG, message, e);
    }

    public static void logError(String message) {
        Log.e(TAG, message);
    }
}
