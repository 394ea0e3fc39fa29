/*
 * Two process-wide atomic flags, both starting false, reachable from any thread through static
 * fields.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class StateFlags {
    public static final AtomicBoolean isInitialized = new AtomicBoolean(false);
    public static final AtomicBoolean isReleased = new AtomicBoolean(false);
}
