/*
 * Updates a CountdownState while holding its monitor: processItems keeps only the first modified
 * set stored, and countItems decrements remaining and returns the new count.
 */
package unnamed;

import java.util.Set;

public final class SnapshotStateUpdater extends AndroidCompat {
    @Override
    public void processItems(CountdownState snapshot, Set modified) {
        synchronized (snapshot) {
            Set set = snapshot.collected;
            if (set == null) {
                snapshot.collected = modified;
            }
        }
    }

    @Override
    public int countItems(CountdownState snapshot) {
        synchronized (snapshot) {
            return --snapshot.remaining;
        }
    }
}
