package unnamed;

import kotlin.Result;

/** Java access to kotlin.Result's boxed value: the exception of a failed result, else null. */
public final class KotlinResult {
    private KotlinResult() {
    }

    public static Throwable exceptionOrNull(Object value) {
        return value instanceof Result.Failure ? ((Result.Failure) value).exception : null;
    }
}
