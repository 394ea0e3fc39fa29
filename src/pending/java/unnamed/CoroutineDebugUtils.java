/*
 * Does all its work in a static initializer run once when the class loads: it sets SENTINEL to
 * zero, builds a stack frame marker named after CoroutineMarker, and resolves two class names with
 * fixed fallbacks.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class CoroutineDebugUtils {
    public static final int SENTINEL;

    static {
        SENTINEL = 0;
        // A fresh exception's top frame is this initializer, which supplies the file name and line
        // for the marker frame.
        Throwable marker = new Exception();
        String simpleName = CoroutineMarker.class.getSimpleName();
        StackTraceElement stackTraceElement = marker.getStackTrace()[0];
        new StackTraceElement("_COROUTINE.".concat(simpleName), "_", stackTraceElement.getFileName(), stackTraceElement.getLineNumber());
        Object baseName;
        try {
            baseName = ContinuationImpl.class.getCanonicalName();
        } catch (Throwable th) {
            baseName = new OutcomeFailure(th);
        }
        // When the lookup threw, baseName holds an OutcomeFailure, and the fixed name replaces it.
        String name = (String) (Outcome.failureOf(baseName) != null ? "kotlin.coroutines.jvm.internal.BaseContinuationImpl"
                : baseName);
        Object recoveryName;
        try {
            recoveryName = CoroutineDebugUtils.class.getCanonicalName();
        } catch (Throwable th) {
            recoveryName = new OutcomeFailure(th);
        }
        String name2 = (String) (Outcome.failureOf(recoveryName) != null ? "kotlinx.coroutines.internal.StackTraceRecoveryKt"
                : recoveryName);
    }
}
