/*
 * Creates threads by kind: kind 0 names them glide-active-resources, kind 1 uses the default
 * factory, and both wrap the task in a PriorityRunnable at their kind; other kinds use
 * PlainThread.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class GlideThreadFactory implements ThreadFactory {
    public final int kind;

    public GlideThreadFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (this.kind) {
            case 0:
                return new Thread(new PriorityRunnable(runnable, 0), "glide-active-resources");
            case 1:
                return Executors.defaultThreadFactory().newThread(new PriorityRunnable(runnable, 1));
            default:
                return new PlainThread(runnable);
        }
    }
}
