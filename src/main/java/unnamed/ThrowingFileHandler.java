/*
 * Kotlin two-argument callback for a File and an IOException that ignores the file and rethrows
 * the exception unchanged, so invoke never returns normally; INSTANCE is a stateless shared
 * instance.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import kotlin.jvm.functions.Function2;

public final class ThrowingFileHandler implements Function2 {
    public static final ThrowingFileHandler INSTANCE = new ThrowingFileHandler();

    public ThrowingFileHandler() {
    }

    @Override
    public final Object invoke(Object fileArg, Object exceptionArg) {
        File file = (File) fileArg;
        IOException exception = (IOException) exceptionArg;
        throw rethrow(exception);
    }

    // 検査例外を宣言なしで再送出する
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
