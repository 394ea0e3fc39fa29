package unnamed;

import android.util.Log;

/** Logs failures, or throws for the checks that end in an exception. */
public final class FailureReports {
    private FailureReports() {
    }

    public static void fail(String message, Throwable e) {
        Log.e("Logger2", message, e);
    }

    public static void failRange(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    public static void failLimit(String message) {
        throw new IllegalArgumentException(message);
    }
}
