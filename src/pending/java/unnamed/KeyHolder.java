/*
 * A coroutine context whose getKey returns a CoroutineMarker.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface KeyHolder extends CoroutineContext {
    CoroutineMarker getKey();
}
