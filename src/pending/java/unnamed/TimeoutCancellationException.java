/*
 * CancellationException whose message names the wait, for example 500 gives "Timed out waiting for
 * 500 ms", and which skips capturing a stack trace.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class TimeoutCancellationException extends CancellationException {

    public TimeoutCancellationException(long time) {

        super("Timed out waiting for " + time + " ms");
    }

    @Override
    public final Throwable fillInStackTrace() {
        setStackTrace(EmptyArrays.STACK_TRACE);
        return this;
    }
}
