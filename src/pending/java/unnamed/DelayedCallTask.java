/*
 * Scheduled task that, when run, resumes its stored continuation on the owning loop. The long
 * given to the constructor goes straight to ScheduledTask, and toString appends the continuation
 * to the base text.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class DelayedCallTask extends ScheduledTask {

    public final TaskLoop owner;
    public final Continuation callback;

    @Override
    public final void run() {
        callback.resumeOn(owner);
    }

    @Override
    public final String toString() {
        return (new StringBuilder()).append(super.toString()).append(callback).toString();
    }

    public DelayedCallTask(TaskLoop loop, long l, Continuation continuation) {
        super(l);
        owner = loop;
        callback = continuation;
    }
}
