/*
 * Hands out one ReentrantLock per string key, shared by all instances through a static map. The
 * map is read and filled while holding lockMonitor, so two instances for the same key get the same
 * lock.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;

public final class KeyedLock {
    public static final Engine lockMonitor = new Engine(2);
    /**
     * Entries are only added here, one per distinct key.
     */
    public static final LinkedHashMap<String, ReentrantLock> locksByKey = new LinkedHashMap<>();

    public final ReentrantLock lock;
    public final ActivityHolder tagHolder;

    public KeyedLock(String key, boolean isUsedForSuspendMethods) {
        super();

        synchronized (lockMonitor) {
            LinkedHashMap<String, ReentrantLock> map = locksByKey;
            ReentrantLock keyLock = map.get(key);

            if (keyLock == null) {
                keyLock = new ReentrantLock();
                map.put(key, keyLock);
            }

            this.lock = keyLock;
        }
        // The tag holder exists only for suspend-method use; otherwise it is null.
        this.tagHolder = isUsedForSuspendMethods ? new ActivityHolder(key) : null;
    }
}
