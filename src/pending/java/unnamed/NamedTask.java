/*
 * Base for named tasks that carries a name, a service flag, an owning queue and a next run time,
 * with each subclass supplying its own interval.
 */
package unnamed;

public abstract class NamedTask {
    public final String name;
    public final boolean service;
    /**
     * Nothing in this class assigns the owner, so it stays null until outside code sets it.
     */
    public okhttp3.internal.concurrent.TaskQueue owner;

    public long nextRunTime;

    public NamedTask(String name, boolean service) {
        this.name = name;
        this.service = service;
        // nextRunTime starts at -1 until a run time is assigned.
        this.nextRunTime = -1;
    }

    public abstract long getInterval();

    @Override
    public final String toString() {
        return this.name;
    }
}
