/*
 * Keeps spare DiskWriteLock objects in a deque so acquire can reuse them, and also takes
 * HeaderParser objects into the same deque through recycle.
 */
package unnamed;

import java.util.ArrayDeque;

public final class ObjectPool {

    public final ArrayDeque pool;

    /**
     * Both branches start with an empty deque; only the initial capacity hint differs.
     */
    public ObjectPool(int i) {
        switch (i) {
            case 1:
                this.pool = new ArrayDeque();
                return;
            default:
                char[] hexChars = HexUtil.HEX_CHARS;
                this.pool = new ArrayDeque(0);
                return;
        }
    }

    public DiskWriteLock acquire() {
        DiskWriteLock lock;
        synchronized (this.pool) {
            lock = (DiskWriteLock) this.pool.poll();
        }
        // An empty pool yields a new DiskWriteLock, so acquire never returns null.
        return lock == null ? new DiskWriteLock() : lock;
    }

    public void release(DiskWriteLock lock) {
        synchronized (this.pool) {
            // At most 10 locks are kept; a release beyond that drops the lock.
            if (this.pool.size() < 10) {
                this.pool.offer(lock);
            }
        }
    }

    public synchronized void recycle(HeaderParser parser) {
        // rawData and header are cleared before pooling; unlike release, no size limit applies.
        parser.rawData = null;
        parser.header = null;
        this.pool.offer(parser);
    }
}
