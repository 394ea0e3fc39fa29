/*
 * A suspending source with two awaits that take a long and resume through a Kotlin continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface TimedSource {
    Object awaitNext(long value, Continuation completion);

    Object awaitValue(long value, Continuation completion);
}
