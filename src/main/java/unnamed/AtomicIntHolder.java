/*
 * Holds a single public volatile int, so a write from one thread is visible to reads on other
 * threads.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class AtomicIntHolder {
    public volatile int state;

    static {
        AtomicIntegerFieldUpdater.newUpdater(AtomicIntHolder.class, "");
    }
}
