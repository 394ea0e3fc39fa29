package unnamed;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

/** Equality checks, uninitialized-property errors and error logging. */
public final class ErrorReporter {
    private static final String TAG = "ErrorReporter";

    private ErrorReporter() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** True when a remembered value is the boxed key. */
    public static boolean matches(Object remembered, int key) {
        return Intrinsics.areEqual(remembered, Integer.valueOf(key));
    }

    /** Logs an error; the caller goes on. */
    public static void report(String message) {
        Log.e(TAG, message);
    }

    public static void report(Throwable e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }

    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void throwUninitializedProperty(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
