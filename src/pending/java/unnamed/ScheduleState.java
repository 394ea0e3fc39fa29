/*
 * Holds a last time in milliseconds, starting at zero, and two EntryMap queues, pending and
 * active.
 */
package unnamed;

public final class ScheduleState {
    public long lastTimeMs;
    public final EntryMap pendingQueue;
    public final EntryMap activeQueue;

    public ScheduleState() {
        lastTimeMs = 0;
        pendingQueue = new EntryMap(0);
        activeQueue = new EntryMap(0);
    }
}
